/*
 * Passes once the group holds a LightEntityField or LightUserField with a value, and otherwise
 * returns the rule's error.
 */
package app.ui.patient

import app.ui.form2.LightEntityField
import app.ui.form2.LightUserField
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule

class ObservationRequiredRule(
    val group: io.github.brarotro.kotoseform.Group
) : ValidationRule.Group(TopGroupValidationError()) {

    override fun isValid(): ValidationError? {
        for (field in group.fields) {
            // Other field types are ignored.
            when (field) {
                is LightEntityField -> if (field.value != null) return null
                is LightUserField -> if (field.value != null) return null
            }
        }
        // This is reached for an empty group, or when no field has a value.
        return error
    }
}
