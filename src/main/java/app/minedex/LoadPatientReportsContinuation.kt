/*
 * Fetches a patient's reports for a two-week window and publishes the response into resultState.
 */
package app.minedex

import androidx.compose.runtime.MutableState
import api.ApiResponse
import dates.toInstant
import dates.toLocalDate
import fr.syvator.app.domain.entities.MineDexReport
import fr.syvator.app.domain.entities.MineDexSearchReportRequest
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel2
import java.time.Instant

suspend fun MineDexPatientViewModel2.loadPatientReportsContinuation(resultState: MutableState<ApiResponse<List<MineDexReport>>?>, fromDate: Instant?) {
    // Cleared before the request, so an older response is gone while the new one loads; a null
    // fromDate leaves it null.
    resultState.value = null
    if(fromDate == null) return
    // Both bounds come from fromDate's local date, and the end is two weeks after the start.
    resultState.value = mineDexRepository.searchReports(patientKey.team, patientKey.chanSlug, patientKey.patientSlug,
        MineDexSearchReportRequest(
            fromDate.toLocalDate().toInstant(),
            fromDate.toLocalDate().plusWeeks(2).toInstant()
        )
    )
}
