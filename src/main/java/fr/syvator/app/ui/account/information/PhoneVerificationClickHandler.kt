/*
 * Validates the phone verification form, reads the entered code, disables the code group and
 * launches the coroutine that submits it. It returns early without an account slug, outside the
 * phone verification step, on validation errors, or when no code is found.
 */
package fr.syvator.app.ui.account.information

import androidx.lifecycle.viewModelScope
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.InputField
import kotlinx.coroutines.launch

fun AccountInformationSubFormViewModel.PhoneVerificationClickHandler() {
    val slug = account?.slug ?: return
    if (currentType() !is AccountInformationSubFormViewModel.Type.PhoneVerificationType) return

    // A form with validation errors is not submitted
    val currentForm = currentForm()
    val errors = currentForm?.validate()
    if (currentForm != null && errors != null) {
        if (errors.isNotEmpty()) return
    }

    val currentForm2 = currentForm()
    // A missing field, a field that is not an input, or a null value stops here.
    val token =
        (currentForm2?.getFieldByTag("phone-verification-code") as? InputField)?.value as String?
            ?: return

    val group = currentForm()?.getGroupByTag("phone-verification-group")
    group?.enabledCondition = Condition.False

    viewModelScope.launch { PhoneVerificationButtonClickedCoroutine(this@PhoneVerificationClickHandler, slug, token, group).invokeSuspend() }
}
