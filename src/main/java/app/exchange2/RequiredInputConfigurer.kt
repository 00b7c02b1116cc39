/*
 * Adds a RequiredFieldRule to the given element, which must be an InputField or the cast throws.
 */
package app.exchange2

import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.fields.InputField

class RequiredInputConfigurer : (Any) -> Unit {
    override fun invoke(inputElement: Any) {
        (inputElement as InputField).addRule(RequiredFieldRule())
    }
}
