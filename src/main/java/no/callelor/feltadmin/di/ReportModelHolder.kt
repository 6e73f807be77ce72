package no.callelor.feltadmin.di

import no.callelor.common.model.report.ReportModel
import org.c.b.w

/**
 * Declares no members. It only fixes the type argument of w to ReportModel.
 */
class ReportModelHolder : w<ReportModel>()
