package fr.syvator.app.ui.sharedfiles

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fr.syvator.app.store.TeamStoreKey
import app.form.pager.AppTheme
import app.ui.sharedfiles.ComposeCallback
import app.ui.sharedfiles.SharedFilesCreationFormFragmentBase
import app.ui2.AttachmentOpener
import javax.inject.Inject

/**
 * The shared-files creation form (team and files from [navArgs]); the share it creates goes to
 * [parentViewModel], the details screen's model, whose files and guests the wizard then shows.
 */
class SharedFilesCreationFormFragment : SharedFilesCreationFormFragmentBase() {

    /** Opens documents; set by the fragment injector. */
    @Inject
    lateinit var navigator: AttachmentOpener

    val navArgs = navArgs<SharedFilesCreationFormFragmentArgs>()

    val parentViewModel = activityViewModels<SharedFilesDetailsViewModel>()

    val formViewModel: SharedFilesCreationFormViewModel by viewModels()

    /** The files picked in the wizard's files step go to the details' uploads (SharedFilesScreenContent). */
    private val addFilesLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        parentViewModel.value.addFiles(uris)
    }

    /** The wizard's back: the form closes (SharedFilesScreenContent). */
    fun onBackClicked() {
        findNavController().popBackStack()
    }

    /** The share's guests step asks to invite: the invitation screen for the share's [key] (SharedFilesScreenContent). */
    fun onItemClicked(composeView: ComposeView, key: TeamStoreKey) {
        ComposeCallback(0, this, composeView).invoke(key)
    }

    /** An upload of the files step dropped by its id (SharedFilesScreenContent). */
    fun onItemRemoved(uploadId: String) = parentViewModel.value.dispatch(ShareAction.CancelFileUpload(uploadId))

    /** The files step's add button: the picker, any file type (SharedFilesScreenContent). */
    fun onAddFilesClicked() = addFilesLauncher.launch("*/*")

    /** Opens the invitation screen for the created share. */
    fun startInvitation(intent: Intent) {
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                // The wizard: the form, then the new share's files and guests through [parentViewModel].
                SharedFilesContentLambda(this@SharedFilesCreationFormFragment, this, remember { mutableStateOf(false) }, remember { mutableStateOf(false) })
            }
        }
    }
}
