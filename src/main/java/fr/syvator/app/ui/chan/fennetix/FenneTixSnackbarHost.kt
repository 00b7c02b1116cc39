package fr.syvator.app.ui.chan.fennetix

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.fennetix.PlSnackbarConsumeJob
import app.ui2.PlSnackbarEventHost
import kotlinx.coroutines.launch

/**
 * The wizard's snackbar: shows the queue's current message; a taken action goes to the queue's
 * actions (the activity retries the entities' load on "load-entities-error", the patient search
 * its search), then the next message shows.
 */
@Composable
internal fun FenneTixSnackbarHost(activity: FenneTixActivity) {
    val controller = activity.snackbarController
    val event by controller.eventQueue.stateFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    PlSnackbarEventHost(event = event) { consumed, result ->
        if (result == SnackbarResult.ActionPerformed) {
            scope.launch { PlSnackbarConsumeJob(controller, consumed).consume() }
        }
        controller.eventQueue.sendNext()
    }
}
