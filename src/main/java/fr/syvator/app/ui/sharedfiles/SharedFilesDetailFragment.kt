/*
 * Hosts the shared-files detail screen as a Compose view inside a fragment. The view model's UI
 * state drives the tab contents and the scaffold, and its commands flow goes to the scaffold as
 * the snackbar event. Its events flow is collected into a navigation handler, which writes a
 * shared flag that the scaffold reads as its loading state. While the fragment is resumed, the
 * toolbar title is set again on each state emission.
 */
package fr.syvator.app.ui.sharedfiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.sharedfiles.DetailTabItem
import app.ui.sharedfiles.DetailTabType
import app.ui.sharedfiles.SharedFilesDetailFragmentBase
import app.form.pager.AppTheme
import app.ui2.AttachmentOpener
import app.ui2.collectInLaunchedEffect

class SharedFilesDetailFragment : SharedFilesDetailFragmentBase() {
    /**
     * Scoped to this fragment by viewModels, and handed to form callbacks outside the fragment
     * through viewModelOf.
     */
    internal val viewModel by viewModels<SharedFilesDetailsViewModel>()
    @Inject
    lateinit var store: AttachmentOpener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val context = LocalContext.current
            val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
            // Starts as null, so the scaffold receives null until the first command arrives.
            val commands = viewModel.commandsFlow.collectAsStateWithLifecycle(initialValue = null)
            // Written by the navigation handler and read by the scaffold as loadingState; remember
            // keeps it only across recompositions.
            val isNavigationDone = remember { mutableStateOf(false) }
            viewModel.eventsFlow.collectInLaunchedEffect(
                remember(this@SharedFilesDetailFragment, context) {
                    SharedFilesNavigationCoroutine(this@SharedFilesDetailFragment, context, isNavigationDone)
                }
            )
            // One item per enum entry in declaration order, so a tab's position in this list
            // equals its enum ordinal.
            val tabItems = DetailTabType.entries.map {
                when (it) {
                    DetailTabType.INFORMATION -> DetailTabItem(it) { padding -> SharedFilesLoadingContent(uiState)(padding) }
                    DetailTabType.FILES -> DetailTabItem(it) { padding -> SharedFilesDetailScreen(uiState, this@SharedFilesDetailFragment)(padding) }
                    DetailTabType.INVITATIONS -> DetailTabItem(it) { padding -> DetailScreenContent(padding, uiState, this@SharedFilesDetailFragment) }
                    DetailTabType.HISTORY -> DetailTabItem(it) { padding -> FormWithPaddingContent(padding, uiState) }
                }
            }
            // currentTabIndex must lie in 0 until the number of DetailTabType entries, or this
            // lookup throws.
            val currentTab = tabItems[uiState.value.currentTabIndex]

            AppTheme {
                SharedFilesScaffoldContent (
                    fragment = this@SharedFilesDetailFragment,
                    listState = currentTab,
                    files = tabItems,
                    loadingState = isNavigationDone,
                    uiState = uiState,
                    snackbarEvent = commands,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collect UI state to update the toolbar title.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on each resume, so the
            // title is set again on return; the emitted state itself is not read.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiStateFlow.collect {
                    setToolbarTitle(getString(R.string.shared_files_fragment_title))
                }
            }
        }
    }

    /** The archive confirmation dialog's OK: archives the share; the archived record then closes the screen. */
    internal fun onCancel() {
        viewModel.dispatch(ShareAction.Archive)
    }

    companion object {
        /** The fragment's view model, for the form callbacks built outside the fragment (`DispatchAction`, Java). */
        @JvmStatic
        fun viewModelOf(fragment: SharedFilesDetailFragment): SharedFilesDetailsViewModel = fragment.viewModel
    }
}
