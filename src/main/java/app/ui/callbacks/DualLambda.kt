/*
 * Adapts one of two behaviours to a single-argument callback, chosen by the constructor used. With
 * a boolean state it handles prescription events, and with a UiState it fills a lazy list with
 * member items. invoke casts both its argument and target by kind, so the argument must fit the
 * constructor that was used; otherwise the cast throws. Kind 1 is reached through the else branch.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.callbacks

import app.team.flows.ItemLookupLambda
import app.team.flows.memberItemContent
import app.team.flows.NullResultLambda
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import fr.syvator.app.ui.directory.membersteam.UiState
import fr.syvator.app.ui.prescription.main.PrescriptionEvent
import fr.syvator.app.ui.prescription.main.PrescriptionIntent

class DualLambda : Function1<Any?, Unit> {
    val kind: Int
    val callback: Function1<Any?, Unit>
    val target: Any

    constructor(
        target: MutableState<Boolean>,
        callback: Function1<Any?, Unit>,
    ) {
        kind = 0
        this.callback = callback
        this.target = target
    }

    constructor(
        target: UiState,
        callback: Function1<Any?, Unit>,
    ) {
        kind = 1
        this.target = target
        this.callback = callback
    }

    override fun invoke(arg0: Any?) {
        when (kind) {
            0 -> {
                val event = arg0 as PrescriptionEvent
                if (event is PrescriptionEvent.OnFormLoaded) {
                    val s = target as MutableState<Boolean>
                    // The flag is set only for a form-loaded event, and it is set before the
                    // callback runs.
                    s.value = true
                }
                // Every event, whether it loaded the form or not, is wrapped as a web-view-message
                // intent and forwarded.
                val i = PrescriptionIntent.OnWebViewMessage(event)
                callback(i)
            }
            else -> {
                val scope = arg0 as LazyListScope
                val t = target as UiState
                val users = t.listOfUser
                // The list is read when the lambda runs, so the item count matches the users at
                // that moment.
                val size = users.size
                val contentType = ItemLookupLambda(NullResultLambda, users)
                val content = memberItemContent(callback, users)
                // key = null, content type per index, composable item content
                scope.items(size, null, contentType, content)
            }
        }
    }
}
