/*
 * Full-width rectangular button showing the open-document slot. Each click flips the shared
 * visible flag, so whatever observes that state shows or hides its content.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.prescription3.PrescriptionComposables

@Composable
fun ToggleVisibleButtonLambda(visible: MutableState<Boolean>) {
    // The current value is read at click time, so two taps restore the original visibility.
    val onClick: () -> Unit = {
        visible.value = !visible.value
    }
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(1f),
        shape = RectangleShape
    ) {
        PrescriptionComposables.openDocumentButtonSlot()
    }
}
