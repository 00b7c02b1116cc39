package fr.syvator.app.ui.contact

import android.app.Activity
import androidx.compose.runtime.State
import app.ui2.PlSnackbarEvent
import timber.log.Timber

/**
 * Run by ContactSyncActivity each time a new snackbar event arrives. The snackbar itself is shown by
 * the screen's PlSnackbarEventHost; this only logs the event (as PdfViewerActivity does with its own).
 */
internal fun handleSnackbarEvent(activity: Activity, snackbarEvents: State<PlSnackbarEvent?>) {
    val event = snackbarEvents.value ?: return
    Timber.tag(activity.javaClass.simpleName).w(event.toString())
}
