/*
 * Group rule that fails when two response fields hold the same text. It returns the error object
 * given to the base class at the first repeat, and null when every value is distinct.
 */
package poll

import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule
import io.github.brarotro.kotoseform.fields.InputField

public class DuplicateResponseRule(private val group: io.github.brarotro.kotoseform.Group) :
    ValidationRule.Group(DuplicateResponseError()) {
    override fun isValid(): ValidationError? {
        val responses = mutableSetOf<String>()

        // Only input fields whose tag starts with "response-" are compared; other fields, and
        // fields with a null value, are skipped.
        for (element in group.fields) {
            if (element.tag == null || !element.tag!!.startsWith("response-")) {
                continue
            }

            val field = element as? InputField;
            val value: String? = field?.value as String?;
            // Set.add returns false for a value already seen. With "Yes", "No", "Yes" the rule
            // fails at the third field; matching is exact, so "yes" and "Yes" both pass.
            if (value != null && !responses.add(element = value)) {
                return this.error;
            }
        }
        return null;
    }
}
