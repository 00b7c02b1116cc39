/*
 * Draws one search result row by wrapping ButtonContent in a full-width Surface whose content
 * colour is color, by default the result of contentColorFor on the scheme's onSurface colour.
 * Every other parameter, modifier included, is forwarded to ButtonContent unchanged.
 */
package app.ui.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("FunctionName")
@Composable
fun Representation(
    modifier: Modifier,
    color: Color = contentColorFor(MaterialTheme.colorScheme.onSurface),
    entry: SearchResultItem<*>,
    selected: Boolean = true,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null
) {    Surface(
    modifier = Modifier.fillMaxWidth(),
    contentColor = color,
) {
    ButtonContent(onClick, modifier, selected, entry, onLongClick, trailingIcon)
}
}
