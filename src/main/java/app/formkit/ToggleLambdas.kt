package app.formkit

import io.github.brarotro.kotoseform.fields.SwitchField

/**
 * Switch set-ups, chosen by [kind]; each kind so far starts the switch off (the new poll's
 * "isAnon" switch, as its "authorizeMultiplesResponses" sibling).
 */
class ToggleLambdas(val kind: Int) : (SwitchField) -> Unit {
    override fun invoke(field: SwitchField) {
        field.value = false
    }
}
