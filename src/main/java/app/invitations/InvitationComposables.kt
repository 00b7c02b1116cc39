/*
 * Shared composables for the invitation screens: an italic note about timing, the same note with
 * its content colour set from the theme, and two icons tinted from the theme.
 */
package app.invitations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import fr.syvator.app.R
import app.chan.form.ComposeUtils.getString
import app.form.pager.AppTheme
import app.form.pager.LocalExtraColors
import app.theme.AppThemeColorsProvider
import app.theme.LocalAppTypography

/**
 * Each lambda is held by this object, so it is created once and shared by every caller.
 */
object InvitationComposables {

    /**
     * The style copy keeps every other attribute of bodySmall and changes only the font style to
     * italic.
     */
    val timeInformationContent: @Composable () -> Unit = {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalExtraColors.current.defaultPadding),
            text = getString(R.string.invitation_time_information),
            style = LocalAppTypography.current.bodySmall.copy(fontStyle = FontStyle.Italic),
        )
    }

    /**
     * The Text sets no colour, so unless its style carries one it takes LocalContentColor, here
     * the theme's onSurface.
     */
    val contactSummaryContent: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalContentColor provides AppThemeColorsProvider.current.onSurface,
        ) {
            // This reuses the same text, so any change to timeInformationContent also shows here;
            // only the surrounding content colour differs.
            timeInformationContent()
        }
    }

    /**
     * The null content description makes the icon decorative. The tint replaces the drawable's own
     * colours with the theme's primary colour.
     */
    val paperPlaneIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.pl_icon_paper_plane,
            ),
            contentDescription = null,
            tint = AppThemeColorsProvider.current.primary,
        )
    }

    /**
     * Also decorative; tinted with the theme's error colour.
     */
    val crossIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.pl_icon_cross,
            ),
            contentDescription = null,
            tint = AppThemeColorsProvider.current.error,
        )
    }
}
