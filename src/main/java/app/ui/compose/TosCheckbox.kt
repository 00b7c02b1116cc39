package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

/**
 * The register form's terms row in plain Compose, with the parameter names its caller
 * (app/fields/TosCheckboxContent) gives: the acceptance sentence, whose clickable part is
 * underlined and opens the terms URL, next to a switch that reports [value] changes through
 * [onCheckedChange]. [isPublicTos] picks the public team's sentence, clickable text and URL.
 *
 * RegisterTosComposables.TosCheckbox draws the same row by driving the Composer by hand.
 */
@Composable
fun TosCheckbox(
    isPublicTos: Boolean,
    modifier: Modifier = Modifier,
    value: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    val text = stringResource(
        if (isPublicTos) R.string.register_user_have_read_and_accepted_public_tos
        else R.string.register_user_have_read_and_accepted_tos
    )
    val clickableText = stringResource(
        if (isPublicTos) R.string.register_user_have_read_and_accepted_public_tos_clickable_text
        else R.string.register_user_have_read_and_accepted_tos_clickable_text
    )
    val url = stringResource(if (isPublicTos) R.string.register_public_tos_url else R.string.register_tos_url)
    val linkStart = text.indexOf(clickableText)
    // For example, a start of 20 and a 10-character clickable text give an end of 30.
    val linkEnd = clickableText.length + linkStart
    val color = MaterialTheme.colorScheme.onSurface
    val annotatedString = remember(text, clickableText, url, color) {
        buildAnnotatedString {
            withStyle(SpanStyle(color = color)) {
                append(text)
                // The URL annotation covers exactly linkStart until linkEnd of the text.
                addStringAnnotation("URL", url, linkStart, linkEnd)
            }
            // The underline is applied over the same range after the base style has been popped.
            addStyle(SpanStyle(textDecoration = TextDecoration.Underline), linkStart, linkEnd)
        }
    }
    val uriHandler = LocalUriHandler.current
    // The same 8 serves as row padding, as item spacing and as the text's start offset.
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        ClickableText(
            text = annotatedString,
            modifier = Modifier.align(Alignment.CenterVertically).padding(start = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        ) { offset ->
            // Only a tap inside the annotated range opens the URL.
            annotatedString.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { uriHandler.openUri(it.item) }
        }
        Switch(checked = value, onCheckedChange = onCheckedChange)
    }
}
