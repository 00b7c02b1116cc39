/*
 * Builds a no-argument callback that opens one drug's details, using the fragment's context and
 * the team from its navigation arguments.
 */
package fr.syvator.app.ui.vidal

import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import app.ui.vidal.openDrug

class VidalDrugOpenAction(private val fragment: VidalHomeFragment, val drugResponse: VidalDrugListResponse) : () -> Unit {
    override fun invoke() {
        openDrug(
            fragment.requireContext(),
            fragment.navArgs.team,
            drugResponse,
        )
    }
}
