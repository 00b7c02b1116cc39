package fr.syvator.app.ui.directory

import app.ui.actions.ArchiveScreen
import app.ui.actions.CareTeamViewModel
import app.compose2.UiState

class DirectoryContentLambda(@JvmField val fragment: SpecificTeamHomeFragment,
                             @JvmField val state: UiState,
) : Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(innerPadding: androidx.compose.foundation.layout.PaddingValues, composer: androidx.compose.runtime.Composer, changed: Int) {
        var changed = changed
        if ((changed and 0x6) == 0) {
            changed = changed or
                    if (composer.J(innerPadding)) 0x4 else 0x2
        }
        // Same skip test as the other content slots.
        if (changed and 0x13 xor 0x12 != 0 || !composer.v()) {
            val viewModel = fragment.entityViewModel.value as CareTeamViewModel
            // Here innerPadding is the third argument, so the shift is 6 and the mask is 896
            // (0x380): 0x4 becomes 0x100.
            ArchiveScreen(viewModel, state.isAdmin, innerPadding, composer, changed shl 6 and 896)
        } else {
            composer.x()
        }
    }
}
