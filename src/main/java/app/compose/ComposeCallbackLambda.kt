package app.compose

import app.chan.form.ChanOptions2
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.SwitchField

/**
 * Init of the chan creation form's "isAsthma" switch (kind 2, the only one used), built like the
 * "isVhc" (FormSectionLambda kind 3) and "isPelbeVan" (FormBuilderLambda kind 3) ones: shown when
 * patients may be added, starts off, and turning it on clears the other two module switches, since
 * a chan has one module type at most.
 */
class ComposeCallbackLambda(
    private val kind: Int,
    private val options: ChanOptions2,
) : (SwitchField) -> Unit {

    override fun invoke(field: SwitchField) {
        when (kind) {
            2 -> {
                field.visibleCondition = Condition(options.canAddPatient)
                field.value = false
                field.onValueChange = { isOn ->
                    if (isOn == true) {
                        (field.form?.getFieldByTag("isPelbeVan") as? SwitchField)?.value = false
                        (field.form?.getFieldByTag("isVhc") as? SwitchField)?.value = false
                    }
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
