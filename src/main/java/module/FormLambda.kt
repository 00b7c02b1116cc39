/*
 * Implements one-argument form predicates chosen by kind: kinds 0 to 3 return Unit, kind 4 checks
 * that the contact-invitation-lastname field exists and is visible, and other kinds test the
 * recurrence-type dropdown for Custom.
 */
package module

import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.DropDownField
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceType

class FormLambda(val kind: Int) : Function1<Any?, Any> {
    override fun invoke(formState: Any?): Any {
        return when (kind) {
            0 -> Unit

            1 -> Unit

            2 -> Unit

            3 -> Unit

            4 -> {
                val context = formState as Form
                val field =
                    context.getFieldByTag("contact-invitation-lastname")
                field?.isVisible ?: false
            }
            else -> {
                val context = formState as Form
                val field =
                    context.getFieldByTag("recurrence-type") as? DropDownField<RecurrenceType>
                // A missing field, or one that is not a DropDownField, gives null, so the result
                // is false.
                field?.value == RecurrenceType.Custom
            }
        }

    }
}
