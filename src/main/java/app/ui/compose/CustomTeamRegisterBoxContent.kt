package app.ui.compose

import android.content.Intent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SsoProvider
import app.ui.form.FormLambda2 as AnnotatedLinkHandler
import app.search.SsoButtons as SsoButtonList
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign

/**
 * Lambda content for the custom team registration box.
 *
 * Renders the SSO provider buttons above a help paragraph with a clickable
 * phone number and support e-mail, whose clicks are handled with [ssoLauncher].
 */
class CustomTeamRegisterBoxContent(
    @JvmField val ssoProvider: kotlinx.collections.immutable.ImmutableList<SsoProvider>,
    @JvmField val onSsoSelected: (String) -> Unit,
    @JvmField val ssoLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
) {
    @Composable
    operator fun invoke() {
        SsoButtonList.SsoLoginButtonList(ssoProvider, onSsoSelected)
        val colorScheme = MaterialTheme.colorScheme
        // Built once and reused for both help paragraph parts, so both parts share the on-surface
        // colour of the scheme.
        val spanStyle = androidx.compose.ui.text.SpanStyle(colorScheme.onSurface)
        val linkStyle = androidx.compose.ui.text.SpanStyle(colorScheme.primary)
        val firstPart = stringResource(R.string.register_custom_team_tesis_cps_account_help_paragraph_first_part)
        val secondPart = stringResource(R.string.register_custom_team_tesis_cps_account_help_paragraph_second_part)
        val annotatedString = buildAnnotatedString {
            // pushStyle returns an index, and pop goes back to it in finally, so a failing
            // append leaves no style open.
            val firstPartIndex = pushStyle(spanStyle)
            try {
                append(firstPart)
            } finally {
                pop(firstPartIndex)
            }
            // The phoneLink annotation opened here is closed by the pop that follows, so it spans
            // only the displayed number.
            pushStringAnnotation("phoneLink", "0800000000")
            val phoneIndex = pushStyle(linkStyle)
            try {
                // The non-breaking spaces keep the displayed number on one line, while the
                // annotation holds the number without spaces.
                append("0\u00a0800\u00a0000\u00a0000")
            } finally {
                pop(phoneIndex)
            }
            pop()
            val secondPartIndex = pushStyle(spanStyle)
            try {
                append(secondPart)
            } finally {
                pop(secondPartIndex)
            }
            // The emailLink annotation is closed by the pop that follows, so it covers only
            // the address text.
            pushStringAnnotation("emailLink", "support@partner.example")
            val emailIndex = pushStyle(linkStyle)
            try {
                append("support@partner.example")
            } finally {
                pop(emailIndex)
            }
            pop()
        }
        val textStyle = MaterialTheme.typography.labelLarge.copy(textAlign = TextAlign.Center)
        val launcher = ssoLauncher
        // Reuse the remembered click handler unless the text or the launcher changed.
        val onClick = remember(annotatedString, launcher) { AnnotatedLinkHandler(2, annotatedString, launcher) }
        @Suppress("UNCHECKED_CAST")
        val clickHandler = onClick as (Int) -> Unit
        @Suppress("DEPRECATION")
        androidx.compose.foundation.text.ClickableText(annotatedString, style = textStyle, onClick = clickHandler)
    }
}
