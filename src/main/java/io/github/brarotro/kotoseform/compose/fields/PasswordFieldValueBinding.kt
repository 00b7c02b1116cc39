/*
 * A function object that writes each incoming string, including null, straight into the password
 * field's value.
 */
package io.github.brarotro.kotoseform.compose.fields

import io.github.brarotro.kotoseform.fields.PasswordField

private class PasswordFieldValueBinding(private val field: PasswordField) : (String?) -> Unit {
    override fun invoke(value: String?) {
        field.value = value
    }
}
