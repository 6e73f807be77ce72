/*
 * An empty class, bound as a singleton in feltAdminModule.
 */
package no.callelor.common.model.report

class ReportModel
