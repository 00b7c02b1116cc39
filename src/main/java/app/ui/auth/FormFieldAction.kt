/*
 * Seven small function objects link form fields and pickers to their owners. They bind a submit
 * button's enabled state to a view model and refresh a next-enabled flag on each text change. They
 * also hide the keyboard, seed an input from filter state, copy text into a decimal field, wrap a
 * picked Uri as an image source, and open a channel chat from a patient screen.
 */
package app.ui.auth

import android.net.Uri
import app.navigation2.Destination
import app.prescription.filter.ExchangeFilterState
import app.ui.form2.DecimalInputField
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.patient.PatientDetailsFragment
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.InputField
import pelbevan.ui.ImageSource

class FormFieldAction(private val target: LoginViewModel) : (ButtonField) -> Unit {

    override fun invoke(p1: ButtonField) {
        // The predicate reads isSubmitEnabled each time it is evaluated, not once when the button
        // is set up.
        p1.enabledCondition = Condition(predicate = {
            target.isSubmitEnabled
        })
    }
}

class FormFieldAction2(private val target: RegisterEmailPhoneFormViewModel) : (String) -> Unit {

    override fun invoke(p1: String) {
        // The typed text is ignored; every change simply triggers a fresh refreshNextEnabled
        // check.
        target.refreshNextEnabled()
    }
}

class FormFieldAction3(private val target: androidx.compose.ui.platform.SoftwareKeyboardController?) : (androidx.compose.foundation.text.KeyboardActionScope) -> Unit {

    override fun invoke(p1: androidx.compose.foundation.text.KeyboardActionScope) {
        // With a null controller, the action does nothing.
        target?.hide()
    }
}

class FormFieldAction4(private val target: ExchangeFilterState) : (InputField) -> Unit {

    override fun invoke(p1: InputField) {
        // The field is set from the subject current at invocation; later subject changes are not
        // pushed by this action.
        p1.setValue(target.state.subject)
    }
}

class FormFieldAction5(private val target: DecimalInputField) : (String) -> Unit {

    override fun invoke(p1: String) {
        target.value = p1
    }
}

class FormFieldAction6(private val target: (ImageSource.Picker) -> Unit) : (Uri?) -> Unit {

    override fun invoke(p1: Uri?) {
        // A null Uri is dropped without calling target.
        p1?.let {
            val picker = ImageSource.Picker(it)
            target.invoke(picker)
        }
    }
}

class FormFieldAction7(private val target: PatientDetailsFragment) : (String) -> Unit {

    override fun invoke(p1: String) {
        // The string is used as the channel slug, and the chat opens in the team from the
        // fragment's args.
        target.tracker.navigateTo(
            Destination.Chat(
                target.args.team,
                ChatType.CHAN, p1,
                null
            )
        )
    }
}
