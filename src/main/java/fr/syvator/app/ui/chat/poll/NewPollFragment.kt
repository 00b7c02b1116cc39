/*
 * Hosts the poll-creation screen in a ComposeView. In onCreate it asks the view model to open the
 * chat named by the navigation argument key, which happens before the view is built. The
 * composable content then collects the view model's loading and error state, draws
 * NewPollScreenContent inside AppTheme, and sends the view model's event flow to a
 * PollSelectionHandler.
 */
package fr.syvator.app.ui.chat.poll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.form.pager.AppTheme
import app.lifecycle.compose.collectState
import app.ui2.collectInLaunchedEffect
import fr.syvator.app.ui.chat.BaseChatViewModel
import poll.HiltPollFragment
import poll.NewPollFragmentArgs
import poll.NewPollViewModel

class NewPollFragment : HiltPollFragment() {

	override val viewModel: NewPollViewModel by viewModels()

	private val args: NewPollFragmentArgs by navArgs()

	override fun editMessage(messageId: String) {
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel.openChat(args.key)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = ComposeView(requireContext()).apply {
		setContent {
			val fragment = this@NewPollFragment

			val vm = viewModel
			val loadingState = vm.loadingState.collectState()
			// The flow starts at null, so itemState is null until the error flow first emits.
			val errorState = vm.errorStateFlow.collectState(null)

			// Read so that loading changes trigger recomposition
			loadingState.value
			val itemState = errorState.value

			val dispatch = remember(vm) { vm::process }
			val effectFlow = vm.eventFlow

			AppTheme(false) {
				NewPollScreenContent(itemState, fragment)()
			}

			// Keyed on the fragment, so every recomposition passes the same handler instance to
			// the collector.
			val handler = remember(fragment) { PollSelectionHandler(fragment) }
			effectFlow.collectInLaunchedEffect(handler)
		}
	}
}
