/*
 * Builds the patient screen from the fragment. It wraps fragment actions in remembered lambdas,
 * then hands the view model and the add-entry, add-doctor, back and file-open callbacks to
 * MineDexPatientScreen.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.actions2.FragmentAction
import app.ui2.AttachmentOpener
import fr.syvator.app.domain.entities.BaseAttachment

internal class MineDexPatientContent(
    private val fragment: MineDexPatientFragment,
) {
    @Composable
    operator fun invoke() {
        val viewModel = fragment.vm
        // Because each lambda is keyed on the fragment, it keeps the same instance across
        // recompositions until the fragment changes.
        val onBack = remember(fragment) { { fragment.navigateBack() } }
        val onEdit = remember(fragment) { { fragment.openEditPatient() } }
        val onArchive = remember(fragment) { { fragment.archivePatient() } }
        val onDoctorClick = remember(fragment) { { slug: String -> fragment.openDoctor(slug) } }
        // The screen's add-entry button opens the patient's entry form (MineDexAddEntryFragment).
        val onAddEntry: () -> Unit = remember(fragment) { { FragmentAction(2, fragment).invoke() } }
        // The doctor picker works on the chan (openDoctor reads the navigation arguments).
        val onAddDoctor = remember(fragment) { { onDoctorClick(fragment.navArgs.chanSlug) } }
        // A tapped attachment is wrapped as an attachment document and opened through the
        // fragment's document router.
        val onFileClick = remember(fragment) {
            { attachment: BaseAttachment ->
                fragment.documentRouter.openDocument(AttachmentOpener.Document.Attachment(attachment))
            }
        }
        MineDexPatientScreen(
            viewModel,
            onAddEntry,
            onAddDoctor,
            onBack,
            onFileClick,
        )
    }
}
