/*
 * Bottom-sheet fragment that watches a channel named by its team and slug arguments and renders
 * MineDexContent from the view model's uiState. onCreate reads both arguments and starts watching
 * before the view is built. The composition then collects uiState and redraws on each change. The
 * chat callbacks for scrolling and deleting a message both just pop the back stack.
 */
package app.minedex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.chat.BaseChatViewModel
import app.ui.binding.ComposeSheetBinding
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import app.flow.getNavigationController
import app.form.pager.AppTheme

class MineDexPatientFragment2 : HiltBottomSheetBase() {
    val viewModel: MineDexAddPatientPickDoctorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // we must have a team and slug arg
        val team = arguments?.getString("team") ?: error("team arg not found")
        // error() throws IllegalStateException, so a missing team or slug makes onCreate fail.
        val slug = arguments?.getString("slug") ?: error("slug arg not found")
        viewModel.watchChan(TeamStoreKey(team, slug))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ComposeSheetBinding = ComposeSheetBinding.inflate(inflater, container)
        // The composition is disposed when the view tree's lifecycle is destroyed, so it follows
        // the fragment's view and not the fragment itself.
        val strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        binding.composeContainer.setViewCompositionStrategy(strategy)
        binding.composeContainer.setContent {
            val state = viewModel.uiState.collectAsState()
            // The setContent lambda has no receiver, so this is the fragment, which MineDexContent
            // hands on to ListLambda.
            AppTheme(false, MineDexContent(state, this))
        }
        return binding.root
    }

    /**
     * The chat base class works through the same view model instance that supplies uiState.
     */
    override val chatBinding: BaseChatViewModel get() {
        return viewModel
    }

    /**
     * Both chat callbacks only close the sheet by popping the back stack; the message key is
     * ignored.
     */
    override fun scrollToLastMessage() {
        getNavigationController()?.popBackStack()
    }

    override fun deleteMessage(key: MessageStoreKey) {
        getNavigationController()?.popBackStack()
    }

}
