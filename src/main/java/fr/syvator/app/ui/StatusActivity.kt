package fr.syvator.app.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.form.pager.AppTheme
import app.ui2.StatusActivityBase

/**
 * The service status screen (opened from the drawer through Destination2.Status). Its rows are the
 * Status* and Incident* pieces of this package and app/form/lambdas/FocusAndIncidentLambda.
 */
class StatusActivity : StatusActivityBase() {

    val viewModel: StatusViewModel by viewModels()

    /** The service state, the running incident's title and duration, and where the status page is. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(false) {
                val state by viewModel.uiState.collectAsStateWithLifecycle()
                Surface {
                    Column(Modifier.padding(16.dp)) {
                        Text(text = state.state.resolveComposable().orEmpty(), style = MaterialTheme.typography.titleMedium)
                        state.status?.incident?.let { incident ->
                            showLabeledText(incident.title.orEmpty(), incident.message ?: incident.description.orEmpty())
                        }
                        state.diff?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
                        Text(text = stringResource(state.statusUrl), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }

    /** One row of the incident card: the label above its value. */
    @Composable
    fun showLabeledText(label: String, value: String) {
        Column {
            Text(text = label, style = MaterialTheme.typography.labelMedium)
            Text(text = value, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
