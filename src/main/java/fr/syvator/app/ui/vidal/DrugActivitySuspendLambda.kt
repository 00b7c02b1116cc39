/*
 * Suspend callable that sets the shared integer Compose state back to zero each time it is
 * invoked.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.runtime.MutableIntState

internal class DrugActivitySuspendLambda(private val content: MutableIntState) {

    suspend operator fun invoke() {
        content.intValue = 0
    }
}
