package fr.syvator.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui2.StatusActivityBase

/**
 * The service status screen (opened from the drawer through Destination2.Status). Its rows are the
 * Status* and Incident* pieces of this package and app/form/lambdas/FocusAndIncidentLambda.
 */
class StatusActivity : StatusActivityBase() {

    /** One row of the incident card: the label above its value. */
    @Composable
    fun showLabeledText(label: String, value: String) {
        Column {
            Text(text = label, style = MaterialTheme.typography.labelMedium)
            Text(text = value, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
