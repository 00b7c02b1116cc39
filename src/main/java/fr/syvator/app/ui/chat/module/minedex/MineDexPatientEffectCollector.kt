/*
 * Handles navigation events on the patient screen. OpenAddDoctor calls onDone, OnPatientUpdated
 * clears loadingState, and NavigateToPatient is ignored.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class MineDexPatientEffectCollector(
    private val loadingState: MutableState<Boolean>,
    private val onDone: () -> Unit
) : suspend (CoroutineScope, MineDexNavigationEvent) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: MineDexNavigationEvent) {
        when (value) {
            is MineDexNavigationEvent.NavigateToPatient -> Unit

            MineDexNavigationEvent.OpenAddDoctor -> {
                onDone()
            }

            MineDexNavigationEvent.OnPatientUpdated -> {
                // Resetting to false ends the loading once the patient update arrives.
                loadingState.value = false
            }
        }
    }
}
