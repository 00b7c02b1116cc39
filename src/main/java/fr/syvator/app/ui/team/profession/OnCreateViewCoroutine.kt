/*
 * Suspend handler that ignores the organization it receives, even a non-null one, and only
 * navigates up from the fragment.
 */
package fr.syvator.app.ui.team.profession

import androidx.navigation.fragment.findNavController
import fr.syvator.app.domain.entities.WrappedOrg

internal class OnCreateViewCoroutine(private val fragment: TeamSettingsProfessionalInformationOrganizationFormFragment) {
    suspend operator fun invoke(org: WrappedOrg?) {
        fragment.findNavController().navigateUp()
    }
}
