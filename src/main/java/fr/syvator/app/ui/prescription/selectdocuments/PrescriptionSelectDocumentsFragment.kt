package fr.syvator.app.ui.prescription.selectdocuments

import app.ui2.AttachmentOpener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.prescription.documents.InjectableFragment
import app.prescription.documents.ScreenLambda
import dagger.hilt.android.lifecycle.withCreationCallback
import app.prescription.documents.SelectDocumentsArgs
import fr.syvator.app.R
import javax.inject.Inject
import app.form.pager.AppTheme
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.update

internal class PrescriptionSelectDocumentsFragment : InjectableFragment() {
    /**
     * Created with the fragment's default creation extras, which include its arguments bundle, and the
     * assisted factory's callback (ScreenLambda kind 0: the arguments' team and slug).
     */
    @Suppress("UNCHECKED_CAST")
    val prescriptionViewModel: SelectDocumentsViewModel by viewModels(extrasProducer = { defaultViewModelCreationExtras.withCreationCallback(ScreenLambda(0, this) as (SelectDocumentsViewModel.Factory) -> SelectDocumentsViewModel) })
    val documentsViewModel: RxConfigFormViewModel by viewModels()

    @Inject
    @Suppress("LateinitUsage")
    lateinit var analyticsTracker: AttachmentOpener

    val navArgs by navArgs<SelectDocumentsArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply { setContent {
        val state = prescriptionViewModel.state.collectAsStateWithLifecycle()
        // Counts only pairs whose second value is true; a null list counts as 0. Readers recompose
        // only when the count changes.
        val selectedDocuments = remember { derivedStateOf { state.value.selectedDocs?.count { it.second } ?: 0 } }
        // Restarts whenever events changes by equality; an equal value does not relaunch the
        // handler.
        LaunchedEffect(key1 = state.value.events) { handleEffect(state, analyticsTracker, documentsViewModel, viewLifecycleOwner) }
        AppTheme(false) { Content(fragment = this@PrescriptionSelectDocumentsFragment, selectedDocuments = selectedDocuments, scrollState = state) }
    } }

    /**
     * Handles the first pending event of the view model's state through SelectedDocumentEffect: the
     * prescription the last pick created or appended to opens, then the event is dropped so it runs
     * once. The viewer, the configuration form and the lifecycle owner come with the call; opening a
     * prescription needs none of them.
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleEffect(
        state: State<RxSelectDocumentsState>,
        tracker: AttachmentOpener,
        configForm: RxConfigFormViewModel,
        owner: LifecycleOwner,
    ) = SelectedDocumentEffect(mutableStateOf(state.value), this)()

    /** Deselects every chip of the state, the documents picked so far (DocumentItemContent: any chip's tap). */
    fun clearSelection() {
        prescriptionViewModel.state.update { state -> state.copy(chips = state.chips.map { it.copy(selected = false) }) }
    }

    internal companion object {
        // Goes back when the screen under this one is a prescription screen, otherwise opens it
        @JvmStatic
        fun navigateToPrescription(fragment: PrescriptionSelectDocumentsFragment, team: String, slug: String): Unit = fragment.findNavController().let { controller ->
            when (controller.previousBackStackEntry?.destination?.id) {
                // These destinations already show the prescription flow, so returning to them is
                // enough.
                R.id.prescription_fragment, R.id.patients_horus_health_home_fragment -> controller.popBackStack()
                else -> controller.navigate(
                    R.id.prescription_fragment, bundleOf("team" to team, "slug" to slug), navOptions {
                        // Avoids stacking a second prescription screen if one is already on top.
                        launchSingleTop = true
                    }
                )
            }
        }
    }
}
