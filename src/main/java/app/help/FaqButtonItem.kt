/*
 * Renders a help-list card with a help icon. Tapping it opens homeUrl through the supplied
 * UriHandler instead of navigating inside the help NavHost.
 */
package app.help

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import designsystem.ActionCard
import fr.syvator.app.R

/**
 * The click lambda is remembered per handler and URL, so it stays the same instance until either
 * of them changes.
 */
@Composable
internal fun LazyItemScope.FaqButtonItem(
    uriHandler: UriHandler,
    homeUrl: String,
) {
    ActionCard(
        leadingIconResId = R.drawable.pl_icon_help,
        title = stringResource(R.string.help_faq_button_title),
        text = stringResource(R.string.help_faq_button_text),
        onClick = remember(uriHandler, homeUrl) { { uriHandler.openUri(homeUrl) } },
    )
}
