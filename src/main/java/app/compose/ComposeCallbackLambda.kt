package app.compose

import app.chan.form.ChanOptions2
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.SwitchField

/**
 * Init of a module-type switch of the chan creation form: kind 3 "isPelbeVan", kind 2
 * "isAsthma". The switch shows when patients may be added, starts off, and turning it on clears
 * the other two module switches, since a chan has one module type at most ("isVhc" does the same
 * through FormSectionLambda kind 3).
 */
class ComposeCallbackLambda(
    private val kind: Int,
    private val options: ChanOptions2,
) : (SwitchField) -> Unit {

    override fun invoke(field: SwitchField) {
        val others = when (kind) {
            3 -> listOf("isVhc", "isAsthma")
            2 -> listOf("isPelbeVan", "isVhc")
            else -> throw IllegalArgumentException("kind $kind")
        }
        field.visibleCondition = Condition(options.canAddPatient)
        field.value = false
        field.onValueChange = { isOn ->
            if (isOn == true) {
                others.forEach { tag -> (field.form?.getFieldByTag(tag) as? SwitchField)?.value = false }
            }
        }
    }
}
