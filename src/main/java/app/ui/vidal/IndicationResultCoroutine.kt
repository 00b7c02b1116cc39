/*
 * Fetches indication results into a produce-state value, choosing a group call or an indication
 * call from the view model's args, where -1 in either id means absent.
 */
package app.ui.vidal

import androidx.compose.runtime.ProduceStateScope
import fr.syvator.app.domain.entities.search.request.VidalEmptyRequest
import fr.syvator.app.ui.vidal.VidalIndicationSublistViewModel as VidalIndicationViewModel
import remote.ApiCall
import app.repository.MedicalEncyclopediaVidalSublistSuspendLambda as GroupIndicationCall
import app.repository.VidalIndicationLambda as IndicationCall
import timber.log.Timber

suspend fun IndicationResultCoroutine(
    flowCollector: ProduceStateScope<Any?>,
    vidalIndicationViewModel: VidalIndicationViewModel,
    request: VidalEmptyRequest
) {
    // Null is visible to readers while the request runs, and it stays if both ids are -1.
    flowCollector.value = null
    val args = vidalIndicationViewModel.args
    val groupId = args.groupId
    val repository = vidalIndicationViewModel.repository
    // A group id takes precedence; otherwise the indication id is used
    val result = if (groupId != -1) {
        ApiCall.execute(repository, GroupIndicationCall(repository, args.team, groupId, request))
    } else {
        val indicationId = args.indicationId
        // For example, groupId 5 always uses the group call, groupId -1 with indicationId 12 uses
        // the indication call, and both -1 only logs and yields null.
        if (indicationId == -1) {
            Timber.d("Invalid group and indication id")
            null
        } else {
            ApiCall.execute(repository, IndicationCall(repository, args.team, indicationId, request))
        }
    }
    flowCollector.value = result
}
