/*
 * Calls onDismiss only once the given flag has been set to true.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.MutableState

internal class DismissOnConfirmCoroutine(private val flag:MutableState<Boolean>,private val onDismiss: () -> Unit){
    operator fun invoke() {
        if (flag.value) {
            onDismiss()
        }
    }
}
