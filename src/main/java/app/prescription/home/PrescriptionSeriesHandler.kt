/*
 * Runs one of four captured one-argument actions chosen by kind, with the call's argument arriving
 * as value. Kind 0 opens a prescription series, kind 1 syncs a form field's focus, and kind 2
 * flips a filter toggle. Every other kind maps a conversation list. Only that last branch returns
 * a computed result, while kinds 0 to 2 return Unit.
 */
package app.prescription.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.chat.ConversationListMapper
import app.ui.search.FilterToggle
import fr.syvator.app.R
import fr.syvator.app.domain.entities.TrackConversation
import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetPayload
import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.Form

// region PrescriptionSeriesHandler
// Shared one-argument callback: [kind] selects the action, [first] and [second] hold its captured values.
class PrescriptionSeriesHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val series = value as AggregatedPrescriptionSeries
                val seriesSize = series.slugs.size
                val navController = first as NavController
                val team = (second as PrescriptionHomeViewModel).team
                // A series with two or more slugs opens the series bottom sheet with its slugs
                // deduplicated into a set. One slug opens that prescription directly, and zero
                // slugs do nothing.
                if (seriesSize > 1) {
                    val payload = RxSeriesModalBottomSheetPayload(team, series.slugs.toSet())
                    navController.navigate(ToSeriesBottomSheet(payload))
                } else {
                    series.slugs.firstOrNull()?.let { slug ->
                        val args = bundleOf(
                            "team" to team,
                            "slug" to slug,
                        )
                        navController.navigate(R.id.to_prescription_fragment, args)
                    }
                }
            }
            1 -> {
                val focusState = value as FocusState
                val field = first as FocusableField<*>
                field.setFocusState(focusState)
                // The field always records the new focus state, but the form is told only when
                // focus is gained. Losing focus leaves the form's current focus unchanged.
                if (focusState.isFocused) {
                    (second as Form).setFocus(field)
                }
            }
            2 -> {
                val checked = value as Boolean
                // The toggle callback and the toggle key are both read from state holders at call
                // time. For example, checking the toggle with key k calls the current callback
                // with (k, true), and its result is discarded.
                val onToggle = (first as MutableState<*>).value as (Any?, Boolean) -> Any?
                onToggle(((second as MutableState<*>).value as FilterToggle).key, checked)
            }
            else -> {
                // Any kind other than 0 to 2 reaches this branch, and the mapper's result is
                // returned as is.
                return (first as ConversationListMapper).map(value as List<*>, second as TrackConversation)
            }
        }
        // The side-effect branches all end here, so their callers receive Unit.
        return Unit
    }
}
// endregion
