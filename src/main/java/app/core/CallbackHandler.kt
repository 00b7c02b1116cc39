/*
 * Acts as a one-argument callback whose behaviour depends on arity. With 1, it sends the slug of
 * the bound list item to the receiving fragment's observation view model. Otherwise, it fills the
 * GroupBuilder passed in with the personalized recurrence fields. The receiver and boundArg are
 * cast to different types in each branch, so the caller must pair the arity with matching objects
 * or a cast throws ClassCastException.
 */
package app.core

import io.github.brarotro.kotoseform.dsl.label
import app.text.StringResource
import app.ui.search.ListItem
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.patient.PatientNewObservationFragment
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

class CallbackHandler(private val arity: Int, private val receiver: Any?, private val boundArg: Any?) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(arity) {
            // This branch ignores p1; the item comes from boundArg, which is fixed when the
            // handler is built.
            1 -> {
                (receiver as PatientNewObservationFragment)
                    .getObservationViewModel()
                    .selectSlug((boundArg as ListItem.PatientGenericItem).slug)
            }
            else -> {
                // p1 must be the GroupBuilder being filled. The fields below are added to it with
                // unary plus, in this order: label, interval input, unit drop-down.
                val builder = p1 as GroupBuilder
                // 1. We define the specific recurrence settings group
                builder.tag = "personalized-recurrence-group"
                // The whole group is shown only while this condition holds.
                builder.visibleCondition = receiver as Condition

                /* The interval between recurrence periods */
                with(builder) {
                    +builder.label(
                        StringResource(R.string.video_conferencing_creation_form_repeat_recurrence_label)
                    )
                }

                with(builder) {
                    +builder.input(
                        tag = "recurrence",
                        placeholder = StringResource(R.string.video_conferencing_creation_form_recurrence_field_placeholder),
                        appearance = InputFieldAppearance.defaultInt
                    ).apply {
                        // The interval starts at 1, so together with the unit preselected below,
                        // the default reads as every one week.
                        value = "1"

                        onValueChange = {}
                    }
                }

                // The unit of time for the recurrence period
                with(builder) {
                    +builder.dropDown(
                        tag = "recurrence-daily",
                        possibleValues = (boundArg as VideoConferencingCreationViewModel).recurrenceUnitOptions,
                    ).apply {
                        // The choices come from the view model's recurrenceUnitOptions, and Week
                        // is preselected.
                        value = VideoConferencingCreationViewModel.RecurrenceRepeatUnit.Week
                    }
                }
            }
        }
    }
}
