/*
 * Shows a chip's label as text, resolving its string resource during composition.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ChipLabelComposable(chip: RxSelectDocumentsState.Chip) {
    Text(text = chip.label.resolveComposableOrEmpty())
}
