/*
 * Callbacks a field receives; Field stores parent errors and ignores value changes.
 */
package io.github.brarotro.kotoseform

public interface FieldEvent {
    fun onValueChanged()
    fun onParentValidationChanged(errors: List<ValidationError>)
}
