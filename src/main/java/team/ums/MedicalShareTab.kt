package team.ums

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** The medical-share settings pages: the shares the user gives (to) and receives (from). */
enum class MedicalShareTab {
    UMS_TO,
    UMS_FROM;

    /** The page's title, in its tab (umsPagerTabs) or above the single list (umsContent). */
    val label: String
        @Composable get() = stringResource(
            when (this) {
                UMS_TO -> R.string.team_settings_information_ums_to_tab
                UMS_FROM -> R.string.team_settings_information_ums_from_tab
            }
        )
}
