package fr.syvator.app.ui.invitations

import app.invitations.FormScreenCache
import io.github.brarotro.kotoseform.compose.LocalForm

internal class InvitationBottomSheetContent(
    private val fragment: InvitationBottomSheetFragment
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Skips the group when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            // Reads the view model's form value on every run, so the shared cached content always
            // sees the current form.
            androidx.compose.runtime.CompositionLocalProvider(
                LocalForm.b(fragment.viewModel.form.value),
                FormScreenCache.formContent,
                composer,
                56
            )
        }
    }
}
