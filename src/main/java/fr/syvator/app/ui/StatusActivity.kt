package fr.syvator.app.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import app.form.pager.AppTheme
import app.ui2.StatusActivityBase
import fr.syvator.app.domain.entities.HealthCheckStatus

/**
 * The service status screen (opened from the drawer through Destination2.Status): [StatusScaffold]
 * over the view model's state, whose top bar shows the service state in its colours (light
 * background, strong border), whose list shows the running incident (the Status* and Incident*
 * rows of this package, through app/form/lambdas/FocusAndIncidentLambda), and whose bottom bar
 * opens the status page.
 */
@OptIn(ExperimentalMaterial3Api::class)
class StatusActivity : StatusActivityBase() {

    val viewModel: StatusViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(false) {
                val uiState = remember { mutableStateOf(viewModel.uiState.value) }
                LaunchedEffect(viewModel) { viewModel.uiState.collect { uiState.value = it } }
                val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
                val status = uiState.value.status?.status ?: HealthCheckStatus.UNKNOWN
                val uriHandler = LocalUriHandler.current
                StatusScaffold(
                    scrollBehavior,
                    status.color(false).value.toLong(),
                    status.color(true).value.toLong(),
                    uiState,
                    this,
                    uriHandler,
                    uiState,
                )()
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
