package app.ui.sharedfiles

import androidx.compose.ui.Modifier
import fr.syvator.app.ui2.collectInLaunchedEffect
import z0.uc_2

/**
 * Hosts the shared-files detail scaffold, collecting the view model's UI state, form state and
 * events.
 */
fun SharedFilesDetail(modifier: Modifier.Companion, viewModel: SharedFilesInvitationViewModel, onClose: () -> Unit, composer: c1.k_2, changed: Int) {
    val restartComposer = composer.s(67023702)
    // Only onClose is compared: 256 when it changed, 128 when it did not.
    val dirty = changed or 0x16 or (if (restartComposer.k(onClose)) 256 else 128)
    val currentModifier: Modifier.Companion
    val currentViewModel: SharedFilesInvitationViewModel
    if ((dirty and 0x93) == 146 && restartComposer.v()) {
        restartComposer.x()
        currentModifier = modifier
        currentViewModel = viewModel
    } else {
        restartComposer.o0()
        val flags: Int
        // When the caller's values stand and defaults are still valid, the passed arguments are
        // reused and no default is recomputed.
        if ((changed and 1) != 0 && !restartComposer.a0()) {
            restartComposer.x()
            currentModifier = modifier
            flags = dirty and 0x70.inv()
            currentViewModel = viewModel
        } else {
            // Default arguments: plain modifier and a view model from the current store owner.
            currentModifier = Modifier
            restartComposer.e(1890788296)
            // Throws when no ViewModelStoreOwner is in scope, so callers must provide one.
            val owner = t5.a_2.a(restartComposer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val dependencyScope = p5.a_2.a(owner, restartComposer)
            restartComposer.e(1729797275)
            // Owners that carry their own creation extras supply them; other owners fall back to a
            // shared default.
            val extras = if (owner is androidx.lifecycle.p_2) owner.e() else s5.a_2.a_3.b
            val created = t5.b_2.b(SharedFilesInvitationViewModel::class.java, owner, null, dependencyScope, extras, restartComposer)
            restartComposer.T(false)
            restartComposer.T(false)
            currentViewModel = created as SharedFilesInvitationViewModel
            flags = dirty and 0x70.inv()
        }
        restartComposer.U()
        val uiState = fo.h0_2.c(currentViewModel.uiState, restartComposer)
        val formState = fo.h0_2.c(currentViewModel.formStateFlow, restartComposer)
        restartComposer.K(-1221978570)
        // True only when onClose was reported changed (256), which forces a fresh effect.
        val onCloseChanged = (flags and 0x380) == 256
        var effect = restartComposer.f()
        if (onCloseChanged || effect === c1.k_2.a_2.a) {
            effect = SharedFilesInvitationEffect(onClose, null)
            restartComposer.D(effect)
        }
        restartComposer.T(false)
        // Events are collected with an effect built from onClose, so close requests reach the
        // current callback.
        currentViewModel.events.collectInLaunchedEffect(effect as SharedFilesInvitationEffect, restartComposer, 0)
        uc_2.a(
            currentModifier,
            k1.b_2.b(263934234, ButtonContent(onClose), restartComposer),
            null,
            k1.b_2.b(-1521469028, HeaderStateContent(currentViewModel, formState), restartComposer),
            null,
            0,
            0L, 0L, null,
            k1.b_2.b(-942799707, FormScaffoldContent(uiState), restartComposer),
            restartComposer, 805309494, 500
        )
    }
    val scope = restartComposer.V()
    if (scope != null) {
        // On restart, the same arguments are replayed, including the resolved defaults.
        scope.d = SharedFilesDetailRestartBlock(currentModifier, currentViewModel, onClose, changed)
    }
}
