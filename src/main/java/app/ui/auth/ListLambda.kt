/*
 * Dispatches on kind to a text-field callback, two lazy-list builders or a lifecycle registration,
 * with target and extra cast differently per branch. Any kind other than 0, 1 and 2, including the
 * 3 set by the secondary constructor, builds the doctor list. Kind 2 returns a disposable; all
 * other branches return Unit.
 */
package app.ui.auth

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.minedex.NullResultLambda
import app.minedex.MineDexAddPatientPickDoctorViewModel
import app.minedex.MineDexPatientFragment2
import app.sidebar.ListIndexAction
import app.ui.chat.ComposableItemContent
import app.ui.chat.ListItemGetter
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import pelbevan.ui.ChimioComposables
import pelbevan.ui.PelbeVanActionItem
import pelbevan.ui.PelbeVanState

/** Text, list and lifecycle callbacks, selected by [kind]. */
class ListLambda(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?) -> Any? {

    /**
     * The fragment becomes target and the state becomes extra, the reverse of this constructor's
     * parameter order.
     */
    constructor(state: State<*>, fragment: MineDexPatientFragment2) : this(3, fragment, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (kind) {
        // The whole value, selection included, is stored in the local state first; only its text
        // reaches the target.
        0 -> {
            val value = o as TextFieldValue
            (extra as MutableState<TextFieldValue>).value = value
            (target as TextInputState).onValueChange(value.text)
            Unit
        }

        1 -> {
            val scope = o as LazyListScope
            // One header item comes before the history rows, so history row i sits at list
            // position i + 1.
            scope.item(content = ChimioComposables.historyHeaderItem)
            val state = target as PelbeVanState
            val historyAction: List<PelbeVanAggregatedAction> = state.data.historyAction
            scope.items(
                count = historyAction.size,
                contentType = ListIndexAction(1, historyAction),
                itemContent = PelbeVanActionItem(historyAction, extra as (Any?) -> Any?, state),
            )
            Unit
        }

        2 -> {
            val lifecycle = target as Lifecycle
            val observer = extra as LifecycleEventObserver
            // The observer is added first. Unlike the other kinds, this branch returns the
            // disposable that removes it rather than Unit.
            lifecycle.addObserver(observer)
            LifecycleObserverDisposable(lifecycle, observer)
        }

        else -> {
            val scope = o as LazyListScope
            // The doctors are read from the state once when the list is built, so the item count
            // comes from that snapshot.
            val items = (extra as State<MineDexAddPatientPickDoctorViewModel.UiState>).value.doctors
            scope.items(
                count = items.size,
                contentType = ListItemGetter(NullResultLambda, items, 1),
                itemContent = { index -> ComposableItemContent(1, target as MineDexPatientFragment2, items)(this, index) },
            )
            Unit
        }
    }
}
