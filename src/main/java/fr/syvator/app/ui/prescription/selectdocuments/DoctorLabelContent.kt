/*
 * Renders a doctor's label in bold as composable content; the doctor is fixed at construction, and
 * each invoke reads its label again.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class DoctorLabelContent(
    val item: RxConfigFormState.Doctor,
) : @Composable () -> Unit {
    /**
     * This renders item.label as text with style FontWeight.Bold.
     */
    @Composable
    override fun invoke() {
        Text(
            text = item.label,
            fontWeight = FontWeight.Bold,
        )
    }
}
