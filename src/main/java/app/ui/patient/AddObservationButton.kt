/*
 * Renders a text button that calls the given onClick, adds 12dp of vertical padding and shows the
 * shared add-observation content from ObservationIcons.
 */
package app.ui.patient

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AddObservationButton(onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = Modifier.padding(vertical = 12.dp),
        content = ObservationIcons.addObservationContent,
    )
}
