/*
 * A function object that writes each incoming string, including null, straight into the input
 * field's value.
 */
package io.github.brarotro.kotoseform.compose.fields

import io.github.brarotro.kotoseform.fields.InputField

private class InputFieldValueBinding(private val field: InputField) : (String?) -> Unit {
    override fun invoke(value: String?) {
        field.value = value
    }
}
