/*
 * Shows one team's shared-files list as Compose content inside a fragment and navigates from it to
 * the details and creation-form screens. The view model's effect flow goes to an event handler
 * built from this fragment, and SharedFilesScreenContent draws the screen. Both receive the
 * fragment itself, so they can call its navigation methods. State emissions are used only to
 * reapply the toolbar title. The team comes from the navigation arguments and is passed on to both
 * destinations.
 */
package fr.syvator.app.ui.sharedfiles

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.sharedfiles.SharedFilesDetailsArgs
import app.ui.sharedfiles.SharedFilesFragmentArgs
import app.ui.sharedfiles.SharedFilesFragmentBase
import components.ButtonContent
import fr.syvator.app.R
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.setToolbarTitle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import app.form.pager.AppTheme
import app.form.pager.LocalExtraColors
import util.CollectEvents
import app.ui.search.ListItem

class SharedFilesFragment : SharedFilesFragmentBase() {

    private val viewModel: SharedFilesViewModel by viewModels()
    /**
     * Read lazily from the fragment's arguments, so team can only be used once the arguments are
     * set. navArgs throws IllegalStateException if they are null.
     */
    private val navArgs: SharedFilesFragmentArgs by navArgs()

    /** The team whose shared-files entries the list shows (SharedFilesBodyContent). */
    val team: String get() = navArgs.team

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The handler is remembered with the fragment as its key, so it is built once per
                // composition and not on every recomposition.
                val onEvent = remember(this@SharedFilesFragment) {
                    sharedFilesEventHandler(this@SharedFilesFragment)
                }
                CollectEvents(viewModel.effect, onEvent)
                AppTheme(false) {
                    SharedFilesScreenContent(this@SharedFilesFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reapply the toolbar title on every emission while the view is resumed
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view leaves RESUMED and restarts when it
            // returns, so the title is set again each time the screen comes back. collectLatest
            // cancels a pending block when a newer state arrives. The emitted value is ignored
            // because the title is a fixed string resource.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collectLatest {
                    setToolbarTitle(getString(R.string.shared_files_fragment_title))
                }
            }
        }
    }

    @Composable
    fun SharedFilesContent(
        item: ListItem.SharedFilesItem,
        onFileClick: (fileSlug: String) -> Unit,
    ) {
        Surface(modifier = Modifier.fillMaxSize()) {
            // Keyed on both onFileClick and item, so the lambda that passes item.slug is rebuilt
            // only when the handler or the entry changes.
            val onClick = remember(onFileClick, item) { { onFileClick(item.slug) } }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onClick)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(LocalExtraColors.current.defaultPadding),
            ) {
                Text(
                    text = item.title,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                ButtonContent(tags = item.tags)
            }
        }
    }

    /**
     * Combines the navigation-argument team with teamId into a TeamStoreKey and sends files as an
     * array to the details destination. For example, onFileClick("abc") gives TeamStoreKey(team,
     * "abc") with an empty array, so the details open with zero files.
     */
    fun uploadFilesToTeam(
        teamId: String,
        files: List<Uri>,
    ) {
        findNavController().navigate(
            SharedFilesDetailsArgs(
                key = TeamStoreKey(
                    navArgs.team,
                    teamId,
                ),
                files = files.toTypedArray()
            )
        )
    }

    /**
     * Navigates by action id with a Bundle whose keys "team" and "creationFiles" must match the
     * argument names the destination reads. The null third argument means no NavOptions are used.
     * An empty urls list sends an empty array.
     */
    fun navigateToCreationForm(urls: List<Uri>) {
        findNavController().navigate(
            R.id.action_shared_files_fragment_to_shared_files_creation_form_fragment,
            Bundle().apply {
                putString("team", navArgs.team)
                putParcelableArray("creationFiles", urls.toTypedArray())
            },
            null,
        )
    }

    /** Opens the creation form with [files] preselected (SharedFilesEventCollector, showSharedFilesFormReference); same as [navigateToCreationForm]. */
    fun showSharedFilesForm(files: List<Uri>) = navigateToCreationForm(files)

    /** A tapped entry of the list (SharedFilesListItemContent) opens its details, with no file to add. */
    fun onFileClick(fileSlug: String) = uploadFilesToTeam(fileSlug, emptyList())
}
