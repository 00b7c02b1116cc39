/*
 * Composable that shows a LabelField's text as an info row: an outlined info icon is placed inline
 * before the text, on a full-width block with the app's onPrimary background. It reads the field's
 * value state and draws nothing while that value is null.
 */
package app.invitations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import app.form.pager.LocalAppColorScheme
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings
import io.github.brarotro.kotoseform.fields.LabelField

@Composable
fun LabelFieldSection(field: LabelField, modifier: Modifier = Modifier) {
    // remember keeps the same state object across recompositions, and reading it through the
    // delegate makes this composable recompose when the field's value changes.
    val value by remember { field.valueState }

    val title = value

    if (title != null) {
        // The outer vertical padding sits outside the background and the second padding sits
        // inside it; the caller's modifier is appended last, so it applies inside both paddings.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(
                        vertical = LocalKotosePaddings.current.defaultPadding,
                    )
                    .background(LocalAppColorScheme.current.onPrimary.value)
                    .padding(LocalKotosePaddings.current.defaultPadding)
                    .then(modifier),
        ) {
                val text = buildAnnotatedString {
                    // This key must match the key in the inlineContent map passed to Text, which
                    // replaces this placeholder with the icon.
                    appendInlineContent("leadingIcon")
                    // The leading space separates the icon from the resolved title text.
                    append(" ${title.resolveComposable()}")
                }
                // Icon placeholder sized like the small body text
                val leadingIcon = InlineTextContent(
                    Placeholder(
                        width = MaterialTheme.typography.bodySmall.fontSize,
                        height = MaterialTheme.typography.bodySmall.fontSize,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                    ),
                ) {
                    // A null contentDescription marks the icon as decorative for accessibility.
                    Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                }
                Text(text = text, inlineContent = mapOf("leadingIcon" to leadingIcon))
        }
    }
}
