/*
 * Runs one of five actions chosen by kind on its single argument. Kind 0 configures navigation
 * options to pop back to the prescription home destination. Kinds 1 to 3 only cast the argument
 * and return Unit. Any other kind reads the end-recurrence group of a Form and reports whether
 * Occurrences is selected.
 */
package app.prescription3

import androidx.navigation.NavOptionsBuilder
import fr.syvator.app.R
import fr.syvator.app.domain.entities.chan.VhcConfig
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.ErrorField
import io.github.brarotro.kotoseform.groups.SelectionGroup

class DispatchFunction1(val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                (p1 as NavOptionsBuilder).popUpTo(R.id.prescription_home_fragment) {
                    inclusive = true
                }
                return Unit
            }
            1 -> {
                (p1 as VhcConfig?)
                return Unit
            }
            2 -> {
                (p1 as String)
                return Unit
            }
            3 -> {
                (p1 as ErrorField)
                return Unit
            }
            else -> {
                val groupByTag = (p1 as Form).getGroupByTag("end-recurrence")
                val single = groupByTag as? SelectionGroup.Single<*>
                // A group that is not a single selection, or one with nothing selected, gives null
                // here, so the result is false; only a selected Occurrences gives true.
                return (single?.selectedValue as VideoConferencingCreationViewModel.RecurrenceEndType?) == VideoConferencingCreationViewModel.RecurrenceEndType.Occurrences
            }
        }
    }
}
