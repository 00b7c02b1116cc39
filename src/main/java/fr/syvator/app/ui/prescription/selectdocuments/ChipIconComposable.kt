/*
 * Draws a chip's icon with 18 dp padding on every side and no content description, so
 * accessibility services treat it as decorative.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
internal fun ChipIconComposable(icon: Painter) {
    Icon(
        painter = icon,
        contentDescription = null,
        modifier = Modifier.padding(18.dp)
    )
}
