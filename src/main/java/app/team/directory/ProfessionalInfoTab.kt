package app.team.directory

import androidx.annotation.StringRes
import fr.syvator.app.R

/**
 * The professional-information screen's tabs; each selects its [title] in the tab row (the titles
 * that TabRowContent gives them).
 */
enum class ProfessionalInfoTab(@StringRes val title: Int) {
    TEAM(R.string.team_settings_professional_information_title),
    SIGNATURE(R.string.team_settings_professional_information_signature_title),
    WORKPLACE(R.string.team_settings_professional_information_workplace_title),
}
