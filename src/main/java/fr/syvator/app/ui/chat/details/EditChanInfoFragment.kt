/*
 * Shows and edits a chan's details as a Compose screen backed by EditChanInfoViewModel. onCreate
 * opens the chat's message store once, using the team and slug from the navigation arguments. The
 * Compose content collects the view model's state, snackbar and patient flows and passes them to
 * the avatar coroutine, the navigation coroutine and the content builder. While the view is
 * resumed, the fragment follows the chan's team and forwards each emission to onTeamChanged. It
 * also reacts to a "patient" value stored on its own back stack entry.
 */
package fr.syvator.app.ui.chat.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.chat.EditChanInfoFragmentArgs as ChanInfoFragmentArgs
import app.ui.chat.EditChanInfoFragmentBase
import fr.syvator.app.domain.entities.SlugName
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.onTeamChanged
import kotlinx.coroutines.launch
import app.prescription.filter.FilterFormLambda
import app.store.toTeamStoreKey
import app.form.pager.AppTheme

class EditChanInfoFragment : EditChanInfoFragmentBase() {

    val args: ChanInfoFragmentArgs by navArgs()

    override val viewModel: EditChanInfoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs in onCreate rather than onCreateView, so the chat is opened once per fragment
        // instance and not again each time the view is recreated.
        viewModel.openChat(MessageStoreKey(args.team, ChatType.CHAN, args.slug))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            val content = viewModel.state.collectAsState()
            val snackbarEvent = viewModel.snackbarState.collectAsState()
            val patient = viewModel.patientSwitchFlow.collectAsState()
            // LaunchedEffect is keyed on the patient value, so each new value cancels the running
            // avatar coroutine and starts a fresh one.
            LaunchedEffect(patient.value) {
                EditChanInfoAvatarCoroutine(this@EditChanInfoFragment, patient).run()
            }
            // This is keyed on the state value, so every new state restarts the navigation
            // coroutine with the latest content.
            LaunchedEffect(content.value) {
                EditChanInfoNavigationCoroutine(this@apply, this@EditChanInfoFragment, content).run()
            }
            AppTheme(false) {
                EditChanInfoContent(this@EditChanInfoFragment, snackbarEvent, content)()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Follow the chan's team while the view is resumed
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the view drops below RESUMED and
            // relaunches it on the next resume, so the chan is not collected while paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // This builds the same key as onCreate, then converts it to the team key that
                    // observeChan expects.
                    val key = MessageStoreKey(args.team, ChatType.CHAN, args.slug)
                    val teamKey: TeamStoreKey = key.toTeamStoreKey()
                    viewModel.chanRepository.observeChan(teamKey).collect { team ->
                        onTeamChanged(this@EditChanInfoFragment, team)
                    }
                }
            }
        }

        // Patient result stored on the current back stack entry
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<SlugName?>("patient")
            ?.observe(viewLifecycleOwner) { patient -> FilterFormLambda(1, this@EditChanInfoFragment)(patient) }
    }

    override fun editMessage(messageId: String) {}
}
