/*
 * Applies form-DSL and transaction actions chosen by kind. Kind 0 adds a password field, a rules
 * field and a submit button to a GroupBuilder. Kind 1 removes a user field through a transaction,
 * kind 2 marks a filter state as applied, and other kinds copy an entry's input value into a form
 * field. The type of target depends on the kind and is cast at invocation, so a mismatch fails
 * with ClassCastException then.
 */
package app.ui.auth

import app.ui.auth.FormFieldAction
import fr.syvator.app.ui.form.addLabelField
import app.ui.form2.LightUserField
import app.support.FormLambda
import app.ui.form2.TextInputField
import app.prescription.filter.ExchangeFilterState
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.password
import io.github.brarotro.kotoseform.fields.InputField

/**
 * Handlers for DSL form field contributions.
 */
class GroupBuilderAction(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val builder = value as GroupBuilder
                // One rules field (TextInputField) is given to the password change handler and also
                // added to the group, so both use the same field.
                val rulesField = TextInputField()
                // Unary plus adds the fields to the group in order: password, rules field, then
                // button. The password label wraps the recover-form title in addLabelField twice,
                // each time with the password label resource. Each change to the password builds a
                // new FormLambda of kind 1 on the rules field and invokes it with the new value.
                with(builder) {
                    +password(
                        "password",
                        label = addLabelField(
                            builder,
                            label(
                                text = addLabelField(
                                    builder,
                                    label(text = StringResource(R.string.login_fragment_password_recover_form_title)),
                                    R.string.register_form_label_password,
                                ),
                            ),
                            R.string.register_form_label_password,
                        ),
                        init = { onValueChange = { FormLambda(1, rulesField).invoke(it) } },
                    )
                    +rulesField
                    // For kind 0 target must be a LoginViewModel; it supplies the submit action
                    // and the button's enabled state.
                    val viewModel = target as LoginViewModel
                    +buttonField(
                        "recoverPasswordButton",
                        StringResource(R.string.edit),
                        LoginViewModel.ButtonAppearance,
                        viewModel::submitRecoverPassword,
                        FormFieldAction(viewModel),
                    )
                }
            }
            // Removes the LightUserField held in target from the form through the transaction
            // passed as value.
            1 -> (value as Transaction).remove(target as LightUserField)
            // Marks the filter state as applied; value is ignored.
            2 -> (target as ExchangeFilterState).applied = true
            else -> (value as InputField).value = (target as PrilaTorViewModel.Entry.Input).value
        }
    }
}
