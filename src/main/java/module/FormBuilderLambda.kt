/*
 * Implements one-argument form callbacks selected by an integer: kinds 0 to 4 return Unit, kind 5
 * tells whether the contact-invitation-firstname field exists and is visible, and any other kind
 * tags a group builder and adds the waiting-room label and switch.
 */
package module

import fr.syvator.app.R
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.switch
import app.text.StringResource

class FormBuilderLambda(val form: Int) : Function1<Any?, Any> {

    /**
     * this.form is the constructor's kind selector; the parameter form is the argument being
     * handled.
     */
    override fun invoke(form: Any?): Any = when (this.form) {
        0 -> Unit

        1 -> Unit

        2 -> Unit

        3 -> Unit

        4 -> Unit

        5 -> {
            val context = form as Form
            val field = context.getFieldByTag("contact-invitation-firstname")
            // A missing field counts as not visible, so the result is false.
            field?.isVisible ?: false
        }

        else -> {
            val group = (form as GroupBuilder)
            group.tag = "waiting-room-group"
            with(group) { +
                group.label(label = StringResource(R.string.video_conferencing_creation_form_waiting_room_label))
            }
            with(group) { +
                group.switch(
                    "waiting-room",
                    StringResource(
                        R.string.video_conferencing_creation_form_waiting_room_switch_label
                    )
                )
            }
            Unit
        }
    }
}
