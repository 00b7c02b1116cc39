/*
 * Hosts the chan home screen. The fragment builds a Compose view that collects the team view
 * model's UI state and a Hilt search list view model's pending event, then renders ChanHomeContent
 * inside AppTheme. Chan clicks go through InvokeList and chan creation goes through startUse.
 * Results from the chan launcher come back through RouterCallback.
 */
package fr.syvator.app.ui.chan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.callbacks.SearchListCreationCallback
import app.chan.form.ChanHomeFragmentArgs
import app.chan.form.ChanHomeFragmentBase
import app.chan.form.RouterCallback
import app.chan.form.TeamViewModel
import app.navigation2.Router
import app.fennetix.FenneTixContract
import app.form.pager.AppTheme
import app.ui.search.SearchListViewModel
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import javax.inject.Inject
import app.chan.form.SwitchFunction
import app.chan.form.SwitchAction
import fr.syvator.app.domain.entities.Chan

class ChanHomeFragment : ChanHomeFragmentBase() {

    @Inject
    lateinit var router: Router

    internal val args: ChanHomeFragmentArgs by navArgs()

    private val viewModel: TeamViewModel by viewModels()

    /**
     * This is registered as a field initializer because activity result launchers must be
     * registered before the fragment is created, and registering later throws.
     */
    internal val chanLauncher =
        registerForActivityResult(
            FenneTixContract(),
            RouterCallback(this)
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {

            setContent {

                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED, so the state stops updating while the fragment is in the background.
                val state = viewModel.uiState.collectAsStateWithLifecycle().value
                // Remembered per view model so the method reference keeps the same identity across
                // recompositions.
                val dispatch = remember(viewModel) { viewModel::dispatch }

                // The search list view model is created through Hilt with a callback bound to this fragment.
                val creationCallback = remember(this@ChanHomeFragment) {
                    SearchListCreationCallback(1, this@ChanHomeFragment)
                }
                val searchListViewModel: SearchListViewModel =
                    hiltViewModel(creationCallback = creationCallback)

                // This is passed on as a State rather than its value, so ChanHomeContent reads the
                // event itself.
                val chansEvent = searchListViewModel.pendingEventFlow.collectAsStateWithLifecycle()

                AppTheme(false) {
                    ChanHomeContent(
                        viewModel = searchListViewModel,
                        snackbarEvent = chansEvent,
                        state = state, fragment = this@ChanHomeFragment,
                    )
                }
            }
        }
    }

    /** Opens [chan]'s chat (a click in the chan list): SwitchFunction kind 0. */
    fun InvokeList(chan: Chan) {
        SwitchFunction(0, this, chan).invoke(chan)
    }

    /** Opens the chan creation screen for this team (SwitchAction kind 0); RouterCallback opens the chat it creates. */
    fun startUse() {
        SwitchAction(0, this).invoke()
    }

    override fun onResume() {
        super.onResume()
        // The title is set on each resume, so it is applied again whenever the fragment comes back
        // to the foreground.
        setToolbarTitle(getString(R.string.chans))
    }
}
