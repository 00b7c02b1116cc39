package fr.syvator.app.ui.chat.module.minedex

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the add-patient screen to open the doctor picker: emits OpenAddDoctor to [viewModel]'s
 * navigation events, as the doctor field's chip and attachment do (MineDexAddPatientEffectCollector
 * shows the picker). Launched in the view model's scope; [completion] is the caller's, none when
 * it starts the effect itself.
 */
internal class OpenAddDoctorEffect(
    private val viewModel: MineDexAddPatientViewModel,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.interactionChannel.emit(MineDexNavigationEvent.OpenAddDoctor)
    }
}
