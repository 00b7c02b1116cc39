/*
 * Opens the professional information form through the fragment's navigation controller, passing
 * key as the "key" bundle argument. Nothing happens when no controller is returned.
 */
package fr.syvator.app.ui.account

import android.os.Bundle
import app.flow.getNavigationController
import fr.syvator.app.R.id as ViewIds

fun ProfessionalInformationNavigation(
    key: String,
    fragment: AccountHomeFragment,
) {
    fragment.getNavigationController()?.navigate(
        ViewIds.to_team_settings_professional_information_form_fragment,
        Bundle().apply {
            putString("key", key)
        },
        null
    )
}
