/*
 * Returns a composable that draws a 48 dp tall row with an optional icon and a label, both centred
 * vertically.
 */
package app.ui.patient

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.unit.dp

internal fun PatientDetailsHeaderContent(icon: VectorPainter?, label: String): @Composable () -> Unit {
    return {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.height(height = 48.dp)) {
            // With no icon, the label starts at the row's left edge with no gap. With an icon, a 4
            // dp spacer separates it from the label.
            if (icon != null) {
                Icon(icon, contentDescription = null)
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(label)
        }
    }
}
