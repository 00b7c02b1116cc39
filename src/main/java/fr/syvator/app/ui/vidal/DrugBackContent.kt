/*
 * Composable back button for the drug screen that finishes the activity when clicked and uses the
 * icon content from VidalComposables.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.vidal.VidalComposables

class DrugBackContent(
    private val activity: VidalDrugActivity,
) {
    @Composable
    operator fun invoke() {
        // The click handler is remembered per activity, so recomposition reuses the same instance.
        IconButton(
            onClick = remember(activity) { FinishActivityReference(activity) },
            content = VidalComposables.defaultIconLambda,
        )
    }
}
