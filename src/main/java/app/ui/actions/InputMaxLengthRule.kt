package app.ui.actions

import app.fields.MaxLengthRule
import io.github.brarotro.kotoseform.fields.InputField

/** Limits an input field to 150 characters. */
class InputMaxLengthRule : (Any?) -> Any? {
    /**
     * p1 must be an InputField, and the 150-character limit is fixed here.
     */
    override fun invoke(p1: Any?): Any? {
        (p1 as InputField).addRule(MaxLengthRule(150))
        return Unit
    }
}
