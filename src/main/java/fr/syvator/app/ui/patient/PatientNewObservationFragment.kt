/*
 * Hosts a Compose screen for drafting a patient's new observations as chat messages. onCreate
 * opens the chat for the navigation key. onCreateView draws the content from the view model's
 * state and the snackbar queue's state. onViewCreated moves each non-null snackbar event from the
 * chat view model into the separate queue view model. Card deletes and patient picks go back to
 * the view model.
 */
package fr.syvator.app.ui.patient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.form.pager.AppTheme
import app.chat.BaseChatMessageFragment
import app.ui.patient.PatientNewObservationFragmentArgs
import app.ui.patient.PatientNewObservationSnackbarQueueViewModel
import app.ui.search.ListItem
import app.ui2.collectInLaunchedEffect

class PatientNewObservationFragment : BaseChatMessageFragment() {

	/**
	 * Editing a message does nothing on this screen.
	 */
	override fun editMessage(messageId: String) = Unit

	internal val argsLazy by navArgs<PatientNewObservationFragmentArgs>()

	/** The navigation arguments (the observation chat's key), as the search list's factory call reads them. */
	internal val args: PatientNewObservationFragmentArgs get() = argsLazy
	override val viewModel by viewModels<PatientNewObservationViewModel>()
	internal val formViewModel by viewModels<PatientNewObservationSnackbarQueueViewModel>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// onCreate opens the chat once per fragment creation, so recreating only the view does not
		// reopen it.
		viewModel.openChat(argsLazy.key)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	) = ComposeView(requireContext()).apply {
		setContent {
			val observation = viewModel.stateAlias.collectAsStateWithLifecycle()
			// The initial null means no snackbar is shown until the queue emits.
			val snackbarEventN = formViewModel.snackbarQueue.stateFlow.collectAsStateWithLifecycle(null)
			// remember keeps the send error and the focus requester across recompositions, so the
			// content gets the same instances each time.
			val sendError = remember { mutableStateOf<String?>(null) }
			val timelineScrollFocusRequester = remember { FocusRequester() }

			AppTheme(false) {
				NewObservationScreenContent(
					this@PatientNewObservationFragment,
					observation, snackbarEventN, sendError, timelineScrollFocusRequester,
				)
			}
		}
	}

	/** A card's delete button: the observation leaves the session (the last one closes it). */
	internal fun onRemoveObservation(item: PatientNewObservationViewModel.ObservationMessageItem) {
		viewModel.removeObservation(item.id)
	}

	/** The screen's view model, as the bottom bar reads it. */
	fun getObservationViewModel(): PatientNewObservationViewModel = viewModel

	/** The screen's view model, as the comment sheet's submit reads it. */
	internal val observationViewModel: PatientNewObservationViewModel get() = viewModel

	/** A patient picked in the search list becomes the observation's patient. */
	internal fun onPatientClick(item: ListItem) {
		// Only the two patient item kinds select a patient; a Vauban patient whose slug is null,
		// or any other item, changes nothing.
		when (item) {
			is ListItem.PatientGenericItem -> viewModel.selectSlug(item.slug)
			is ListItem.PatientVaubanItem -> item.patient.slug?.let(viewModel::selectSlug)
			else -> Unit
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewLifecycleOwner.lifecycleScope.launch {
			// Collection is cancelled when the view leaves RESUMED and starts again when it
			// returns.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
				launch {
					// Null events are dropped, and each remaining event is pushed onto the queue
					// with false as its second argument.
					viewModel.snackbarEvents.filterNotNull()
						.collect { messageI ->
							formViewModel.snackbarQueue.push(messageI, false)
						}
				}
			}
		}
	}
}
