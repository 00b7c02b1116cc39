package app.chan.form

import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.fields.InputField

/**
 * Set-up of the chemo planning form's inputs, by [kind] (ReplanGroup's "cycle-replan" is kind 1):
 * the cycle must be filled in, as the chan's chemo record's "cycle" must.
 */
class ChimioFieldLambda(private val kind: Int) : (InputField) -> Unit {
    override fun invoke(field: InputField) {
        when (kind) {
            else -> field.addRule(RequiredFieldRule())
        }
    }
}
