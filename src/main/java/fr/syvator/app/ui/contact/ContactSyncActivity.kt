/*
 * An edge-to-edge activity that renders the contact sync screen with Compose, using
 * ContactSyncViewModel's snackbar events and content state, and hands snackbar events to
 * handleSnackbarEvent as they arrive.
 */
package fr.syvator.app.ui.contact

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import dagger.hilt.android.AndroidEntryPoint
import app.form.pager.AppTheme
import app.contact.HiltContactSyncActivityBase

@AndroidEntryPoint
class ContactSyncActivity : HiltContactSyncActivityBase() {
    internal val viewModel: ContactSyncViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // This runs on every onCreate, including recreation after a configuration change, so the
        // sheet always starts closed.
        appUiState.sheetOpenState.value = false

        setContent {
            val snackbarEvents = viewModel.snackbarEvents.collectAsState()
            val state = viewModel.state.collectAsState()
            // Restarted whenever a new snackbar event arrives
            LaunchedEffect(snackbarEvents.value) {
                handleSnackbarEvent(this@ContactSyncActivity, snackbarEvents)
            }
            AppTheme(false) {
                ContactSyncScreenContent(
                    this@ContactSyncActivity,
                    snackbarState = snackbarEvents,
                    contentState = state,
                )
            }
        }
    }
}
