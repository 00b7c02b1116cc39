/*
 * Draws pill-shaped chips whose text and colors come from a PlChipModel. PlChips lays a list of
 * them out in a wrapping row through flowRowContent, and every chip in the row shares one click
 * handler. By default a click copies the chip's text to the clipboard.
 */
package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.state.rememberAsState
import kotlinx.collections.immutable.ImmutableList

/**
 * The default click handler is remembered with clipboardManager as its key, so the same lambda is
 * kept across recompositions and is rebuilt only when the clipboard manager changes.
 */
@Composable
fun PlChip(
    model: PlChipModel,
    clipboardManager: ClipboardManager = LocalClipboardManager.current,
    onClick: (String) -> Unit = remember(clipboardManager) {
        { text: String -> clipboardManager.setText(AnnotatedString(text)) }
    },
) {
    // The model's appearance factory runs during composition, and its result, read through
    // rememberAsState, supplies the surface and content colors.
    val appearance by rememberAsState(model.appearance())
    // The text is resolved once, so a click passes on exactly the string that is shown.
    val text = model.text.resolve()
    // A corner size of 50 percent turns the surface into a pill at any height.
    Surface(
        shape = RoundedCornerShape(50),
        color = appearance.color,
        contentColor = appearance.contentColor,
    ) {
        // Chips that are not clickable get no click handling. Padding comes after clickable, so
        // the touch area includes the padding.
        val surfaceModifier = if (model.clickable) {
            Modifier.clickable(onClick = { onClick(text) })
        } else {
            Modifier
        }.padding(horizontal = 6.dp, vertical = 2.dp)
        Box(surfaceModifier) {
            Text(
                text = text,
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PlChips(
    modifier: Modifier = Modifier,
    chips: ImmutableList<PlChipModel>,
    clipboardManager: ClipboardManager = LocalClipboardManager.current,
    onChipClick: (String) -> Unit = remember(clipboardManager) {
        { text: String -> clipboardManager.setText(AnnotatedString(text)) }
    },
) {
    // The same spacing is used on both axes, so the gaps between chips match the gaps between
    // wrapped lines.
    val spacing = 4.dp
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalArrangement = Arrangement.spacedBy(spacing),
        content = flowRowContent(chips, onChipClick),
    )
}
