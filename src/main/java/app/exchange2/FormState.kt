/*
 * Immutable snapshot of the exchange form and its three flags. Its toString labels it State rather
 * than FormState.
 */
package app.exchange2

import io.github.brarotro.kotoseform.Form

data class FormState(
    val form: Form,
    val loading: Boolean,
    val isServiceFormLoading: Boolean,
    val isServiceFormShown: Boolean
) {
    override fun toString(): String =
        "State(form=$form, loading=$loading, isServiceFormLoading=$isServiceFormLoading, isServiceFormShown=$isServiceFormShown)"
}
