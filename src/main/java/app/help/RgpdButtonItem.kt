/*
 * Renders a help-list card with a DNA icon and the privacy title and text. Tapping it pushes the
 * "privacy" route, which HelpNavGraph maps to PrivacyRoute.
 */
package app.help

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import designsystem.ActionCard
import fr.syvator.app.R

/**
 * Uses the shared help controller, so the privacy page opens inside the same NavHost as the list.
 */
@Composable
internal fun LazyItemScope.RgpdButtonItem(
    navController: NavHostController,
) {
    ActionCard(
        leadingIconResId = R.drawable.pl_icon_dna,
        title = stringResource(R.string.help_rgpd_button_title),
        text = stringResource(R.string.help_rgpd_button_text),
        onClick = remember(navController) { { navController.navigate("privacy") } },
    )
}
