/*
 * Adapts ProfessionalInfoContent.FormActions to the raw (Composer, Int) function shape, passing
 * the view model, both callbacks and changed flags of 0.
 */
package app.team.directory

import androidx.compose.runtime.Composer
import app.team.directory.DeepLinkHandler as ProfessionalInfoViewModel

public class FormActionsContent(
    val formViewModel: ProfessionalInfoViewModel,
    val onSubmit: () -> Unit,
    val onCancel: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Example: changed 6 gives 6 and 3 = 2, so it skips while the composer is skipping;
        // changed 1 gives 1 and always calls FormActions.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else ProfessionalInfoContent.FormActions(
            formViewModel,
            onSubmit,
            onCancel,
            composer,
            0,
        )
    }
}
