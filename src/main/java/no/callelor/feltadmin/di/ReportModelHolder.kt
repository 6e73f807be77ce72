@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package no.callelor.feltadmin.di

import no.callelor.common.model.report.ReportModel
import org.kodein.type.TypeReference as w

/**
 * Declares no members. It only fixes the type argument of w to ReportModel.
 */
class ReportModelHolder : w<ReportModel>()
