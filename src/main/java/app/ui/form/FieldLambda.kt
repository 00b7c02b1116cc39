package app.ui.form

import fr.syvator.app.crypto.SecuritySecret
import fr.syvator.app.domain.entities.Config
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.SwitchField

/** Lambda dispatcher without captured values; [kind] selects the behaviour. */
class FieldLambda(
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val element = arg as LabelField
                // Visibility comes from EmailTrustedCheck(0), whose result must be a Boolean or the
                // cast fails.
                element.visibleCondition = Condition { form -> EmailTrustedCheck(0).invoke(form) as Boolean }
                Unit
            }
            1 -> {
                val document = arg as Config.Document
                var idParent = document.idParent
                // The service id is used only when idParent is null; if both are absent, idParent
                // stays null.
                if (idParent == null) {
                    // Fall back to the external connection's service id
                    idParent = document.externalConnection?.serviceId
                }
                document.copy(idParent = idParent)
            }
            2 -> {
                val secret = arg as SecuritySecret
                // The returned copy has lastAccount and backgroundInstant cleared.
                secret.copy(lastAccount = null, backgroundInstant = null)
            }
            3 -> {
                val form = arg as Form
                val field = form.getFieldByTag("isMentionsOnly") as? SwitchField
                // Returns false when the tag is missing, is not a switch, or has no value.
                field?.value ?: false
            }
            else -> {
                val element = arg as InputField
                element.addRule(RequiredFieldRule())
                Unit
            }
        }
    }
}
