package fr.syvator.app.ui.patient

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * One of the actions along a card's bottom row (MineDexPatientCardContent's archive and edit, split
 * by dividers): a text button in [colors] that takes an equal share of the row, its [icon], when
 * given, before [text].
 */
@Composable
fun RowScope.ActionButton(
    text: String,
    icon: ImageVector?,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick, colors = colors, modifier = Modifier.weight(1f).fillMaxHeight()) {
        if (icon != null) {
            Icon(icon, contentDescription = null)
            Spacer(Modifier.width(8.dp))
        }
        Text(text)
    }
}
