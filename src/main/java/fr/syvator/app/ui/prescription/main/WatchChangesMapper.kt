/*
 * Compares the previous and current cached copy of a document with the current doctor, and tells
 * the state loader whether to leave, switch to another series document or reload; null means
 * nothing to apply.
 */
package fr.syvator.app.ui.prescription.main

import fr.syvator.app.domain.entities.prescription.PrescriptionDocument

/**
 * Mapper that maps the changes that can be applied to the document 
 */
class WatchChangesMapper (
    private val viewModel: PrescriptionViewModel,
    private val slug: String,
) {

    operator fun invoke(
        documents: Pair<PrescriptionDocument?, PrescriptionDocument?>,
        doctor: String?
    ): PrescriptionViewModel.Changes? {
        val oldDocument = documents.first
        val newDocument = documents.second
        val lastChanges =
            newDocument?.lastChanges ?: oldDocument?.lastChanges
        // Latest changes come from the new copy, or else the old one. The document counts as
        // canceled when archived or when it vanished from the cache, as in the pair (old, null).
        val canceled = (lastChanges?.archived == true) || (oldDocument != null && newDocument == null)
        if (canceled) {
            val nextSlug = oldDocument?.series?.firstOrNull { it != slug }
            // If the series holds another slug, that slug becomes newTeam and canceled stays
            // false. Only a series with no other slug yields canceled.
            return PrescriptionViewModel.Changes(
                canceled = nextSlug == null,
                moved = false,
                newTeam = nextSlug
            )
        } else if (lastChanges?.doctor == true && viewModel.publicTeamSlugs.contains(slug)) {
            // The document counts as moved when the old copy had no doctor or a different one;
            // otherwise the doctor change is reported as canceled.
            val moved = oldDocument?.doctor == null || oldDocument.doctor != doctor
            return PrescriptionViewModel.Changes(
                canceled = !moved,
                moved = moved,
                newTeam = null
            )
        }
        return null
    }
}
