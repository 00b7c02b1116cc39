package app.prescription.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The section's new-prescription button: shown only while the tab state allows it, and it starts a
 * new prescription through the list callbacks.
 */
class SectionTabsContent(
    private val callbacks: PrescriptionListCallbacks,
    private val tab: PrescriptionHomeUiState.TabState,
) {
    @Composable
    operator fun invoke() {
        if (tab.showNewPrescriptionFab) {
            FloatingActionButton(onClick = callbacks.newPrescription) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        }
    }
}
