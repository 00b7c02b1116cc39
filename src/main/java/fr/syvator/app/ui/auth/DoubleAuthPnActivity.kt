/*
 * Shows a QR code for a push-based second authentication step. When the launching intent carries a
 * "request_id" extra, it also watches for the push response to that request. When the view model
 * emits an event, the activity starts the main-activity intent the event gives, if there is one,
 * and always finishes.
 */
package fr.syvator.app.ui.auth

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import app.form.pager.AppTheme
import results.EventObserver
import app.ui.auth.DoubleAuthPnActivityHiltBase
import app.ui.auth.DoubleAuthPnViewModel
import app.ui.auth.WatchPushResponseCoroutine
import fr.syvator.app.R
import kotlinx.coroutines.launch

class DoubleAuthPnActivity : DoubleAuthPnActivityHiltBase() {

    val viewModel: DoubleAuthPnViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()

        setTitle(R.string.double_auth_push_notif_activity_title)

        // Without the extra, no watcher is started and the activity only shows the QR code.
        intent.getStringExtra("request_id")?.let { requestId ->
            val pnViewModel = viewModel
            // The view model survives configuration changes, so the previous watcher is cancelled
            // first. Without this, a recreated activity would run two watchers for the request.
            pnViewModel.pushResponseJob?.cancel()
            pnViewModel.pushResponseJob =
                pnViewModel.viewModelScope.launch(block = WatchPushResponseCoroutine(pnViewModel, requestId, null))
        }

        viewModel.events.observe(
            this,
            EventObserver { event ->
                event.mainActivityIntent(this)?.let(::startActivity)
                // finish() runs even when mainActivityIntent returns null and nothing is started.
                finish()
            },
        )

        setContent {

            // The State object is passed instead of its value, so QrCodeContent reads it itself.
            // The result of QrCodeContent(...) is invoked immediately with ().
            val qrCodePair = viewModel.qrCodeFlow.collectAsState()

            AppTheme(false) {
                QrCodeContent(
                    imageState = qrCodePair,
                    activity = this@DoubleAuthPnActivity,
                )()
            }
        }
    }
}
