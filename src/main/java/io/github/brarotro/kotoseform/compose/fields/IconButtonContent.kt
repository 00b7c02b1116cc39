/*
 * Draws an icon from a painter resource, sized by the icon button appearance and described by an
 * optional label.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.utils.PainterRes
import io.github.brarotro.kotoseform.fields.IconButtonFieldAppearance as Appearance
import app.text.StringResource

internal class IconButtonContent(
    private val painter: PainterRes,
    private val label: StringResource?,
    private val appearance: Appearance,
) {
    @Composable
    operator fun invoke() {
        // If the painter resource yields no painter, the early return means nothing is drawn at
        // all.
        val painterComposable = painter.getPainterComposable() ?: return
        // A null label leaves the icon without a content description.
        val contentDescription = label?.resolveComposable()
        val iconSize = appearance.iconSize
        Icon(
            painter = painterComposable,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
        )
    }
}
