/*
 * On each close-modal event, starts watching the sheet's lifecycle state in the given scope and
 * lets ResumedStateHandler dismiss the sheet once it reaches RESUMED.
 */
package app.hilt.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ModalSheetCollector(
    val sheet: ModalBottomSheet,
    val scope: CoroutineScope,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        sheet.lifecycle.currentStateFlow.onEach(ResumedStateHandler(sheet)::handle).launchIn(scope)
    }
}
