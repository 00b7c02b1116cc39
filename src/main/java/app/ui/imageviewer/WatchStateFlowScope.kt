/*
 * Drives an image viewer's controls from four flows, each collected in its own coroutine on the
 * given scope: a visibility flow shows or hides the progress indicator, selection states set the
 * progress value and the third button, each URI triggers an image load, and the view model's
 * snackbar events become snackbars. Each collector uses collectLatest, so a new value cancels
 * unfinished handling of the previous one.
 */
package app.ui.imageviewer

import android.net.Uri
import android.view.ViewGroup
import app.chan.form.FormSetupHandler
import app.ui2.SnackbarFactory
import com.google.android.material.snackbar.Snackbar
import fr.syvator.app.ui.media.documents.DocumentViewModel
import fr.syvator.app.ui.media.image.ImageViewerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WatchStateFlowScope(
    val visibilityFlow: Flow<Boolean>,
    val activity: ImageViewerActivity,
    val stateFlow: Flow<DocumentViewModel.SelectionState?>,
    val imageFlow: Flow<Uri>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns once the four coroutines are launched; they run as children of the scope and stop
     * when it is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) = start(scope)

    fun start(scope: CoroutineScope) {
        scope.launch {
            visibilityFlow.collectLatest { visible ->
                if (visible) {
                    activity.binding.progressIndicator.show()
                } else {
                    activity.binding.progressIndicator.hide()
                }
            }
        }

        scope.launch {
            // Null states are dropped, so the indicator and button keep their last settings until
            // a non-null state arrives.
            stateFlow.filterNotNull().collectLatest { state ->
                with(activity.binding) {
                    progressIndicator.setProgress(when {
                        // Upload progress takes precedence when both flags are set.
                        state.isUploading -> state.uploadProgress.getPercent().toInt()
                        state.isDownloading -> state.downloadProgress.getPercent().toInt()
                        else -> 0
                    })
                    // The download button stays disabled while either transfer is in progress.
                    thirdButton.isEnabled = !state.isUploading && !state.isDownloading
                }

            }
        }

        scope.launch {
            imageFlow.collectLatest { uri ->
                activity.loadImage(uri)
            }
        }

        scope.launch {
            activity.viewModel.snackbarEvent.filterNotNull().collectLatest { event ->
                val text = event.message
                val listener = FormSetupHandler(3, activity, event)
                // A snackbar with an action stays until dismissed; one without an action uses the
                // long timeout.
                val duration = if (event.actionLabel != null) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
                val snackbar = SnackbarFactory.makeSnackbar(
                    host = activity.binding.mainCoordinator,
                    style = event.style,
                    message = text,
                    duration = duration,
                    buttonAction = event.actionLabel,
                    callback = listener
                )
                // Lift the snackbar above the bottom bar, the bottom inset and an 8dp gap.
                (snackbar.view as? Snackbar.SnackbarLayout)?.let { view ->
                    view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // With a bottom inset of 48px, a 112px bar and density 2.75, the margin is
                        // 48 + 112 + 22 = 182px.
                        bottomMargin = activity.bottomInset + activity.binding.bottomBar.height + (8f * activity.resources.displayMetrics.density).toInt()
                    }
                }
                snackbar.show()
            }
        }
    }
}
