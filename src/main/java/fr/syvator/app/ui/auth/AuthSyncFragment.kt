/*
 * Shows the sync screen from AuthSyncViewModel's busy flag and state, and ties a watching
 * coroutine to the time the fragment is resumed. onResume launches WatchPendingAuthSyncCoroutine
 * in the view model's scope and keeps its Job in pendingSyncJob. onPause launches
 * OnFragmentPausedCoroutine, then cancels and clears that job. The lifecycle calls these two
 * methods alternately, so at most one watcher stays alive. openStore is the way out for a version
 * error.
 */
package fr.syvator.app.ui.auth

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.form.pager.AppTheme
import app.ui.auth.AuthSyncFragmentHiltBase
import app.ui.auth.OnFragmentPausedCoroutine
import app.ui.auth.WatchPendingAuthSyncCoroutine
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import kotlinx.coroutines.launch

class AuthSyncFragment : AuthSyncFragmentHiltBase() {

    internal val viewModel: AuthSyncViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState is not lifecycle-aware, so these flows stay collected for as long
                // as the composition exists, even while the fragment is paused.
                val isLoading by viewModel.loadingState.busy.collectAsState()
                val state by viewModel.state.collectAsState()

                AppTheme(false) {
                    AuthSyncScaffoldContent(
                        isLoading = isLoading,
                        state = state,
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val syncViewModel = viewModel
        // The pause coroutine runs in viewModelScope, so it can finish after the fragment's view
        // is gone. It is started before the watcher is cancelled.
        syncViewModel.viewModelScope.launch(block = OnFragmentPausedCoroutine(syncViewModel, null))
        syncViewModel.pendingSyncJob?.cancel()
        // Clearing the field means no cancelled job stays referenced between this pause and the
        // next resume.
        syncViewModel.pendingSyncJob = null
    }

    override fun onResume() {
        super.onResume()

        setToolbarTitle(getString(R.string.app_name))

        val syncViewModel = viewModel
        // The field is overwritten without a cancel, which relies on onPause having already
        // cancelled the previous watcher.
        syncViewModel.pendingSyncJob =
            syncViewModel.viewModelScope.launch(block = WatchPendingAuthSyncCoroutine(syncViewModel, null))
    }

    /**
     * Opens the store page of [packageName] (AuthSyncScreen's update button on a version error):
     * the store app when one is installed, else its web page.
     */
    fun openStore(packageName: String) {
        try {
            // The market: scheme only resolves when a store app is installed. Without one,
            // startActivity throws ActivityNotFoundException and the web page is opened instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // An exception thrown by this second call is not caught here.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
