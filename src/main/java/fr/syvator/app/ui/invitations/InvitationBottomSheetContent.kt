package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.invitations.FormScreenCache
import io.github.brarotro.kotoseform.compose.LocalForm

internal class InvitationBottomSheetContent(
    private val fragment: InvitationBottomSheetFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reads the view model's form on every run, so the shared cached content always sees the
        // current form.
        CompositionLocalProvider(LocalForm provides fragment.viewModel.form) {
            FormScreenCache.formContent()
        }
    }
}
