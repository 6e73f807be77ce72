/*
 * An empty class, bound as a singleton and held by ModelEntry.
 */
package no.callelor.feltadmin.ui.pages.document.model

class DocumentModel
