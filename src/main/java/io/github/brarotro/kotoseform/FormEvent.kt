/*
 * Callback receiving a form together with values keyed by string.
 */
package io.github.brarotro.kotoseform

interface FormEvent {
    fun onValueChange(form: Form, values: Map<String, Any?>)
}
