/*
 * Shows the series modal as a Compose bottom sheet: the view model's state drives
 * SeriesModalContent, and its navigation events either go back to the home screen or return a
 * result to the caller under "prescription_series_modal_bottom_key". The sheet is also the host
 * object passed to the content, so its methods dispatch view-model actions, open attachments
 * through the injected presenter and route the select-documents picker's events. When a series is
 * selected, the destination below the sheet decides the outcome: either the sheet pops and the
 * prescription screen opens with the payload's team and the slug, or the slug goes back as a
 * fragment result.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.ui2.AttachmentOpener
import app.ui2.collectLatestInLaunchedEffect
import fr.syvator.app.R
import app.prescription3.DispatchSupplier0
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel
import java.time.Instant
import javax.inject.Inject
import app.support.MiscSupplier
import androidx.lifecycle.viewmodel.CreationExtras
import app.prescription3.HiltRxSeriesModalFragment
import modal.RxSeriesModalBottomSheetArgs
import app.prescription3.SeriesModalBottomResult
import app.flow.getNavigationController
import app.form.pager.AppTheme
import timber.log.Timber
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import prescription.DocumentTabItem
import app.prescription.home.PrescriptionSeriesAction

class RxSeriesModalBottomSheet : HiltRxSeriesModalFragment() {
    val navArgs by navArgs<RxSeriesModalBottomSheetArgs>()
    /**
     * Resolved on first use, so the fragment's arguments are read only when the payload is needed
     * and not while the fragment is being constructed.
     */
    private val payload: RxSeriesModalBottomSheetPayload by lazy { navArgs.payload }

    /**
     * Scoped to this fragment, so it lives as long as the sheet and survives configuration
     * changes.
     */
    internal val viewModel by viewModels<RxSeriesModalBottomSheetViewModel>()
    internal val selectDocumentsViewModel by viewModels<SelectDocumentsViewModel>(
        // The extras with the assisted factory's callback (MiscSupplier kind 2, its OwnerCallback kind 1):
        // the picker adds to the series' first document, in the payload's team.
        extrasProducer = { MiscSupplier(2, this)() as CreationExtras }
    )
    @Inject
    lateinit var presenter: AttachmentOpener

    @SuppressLint("VisibleForTests")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is one ComposeView; its content is set each time the view is created.
        return ComposeView(requireContext()).apply {
            setContent {
                // Collection pauses while the fragment's lifecycle is below STARTED, so the
                // content recomposes only while it is visible.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                // Starts false and is kept through recreation by rememberSaveable; the content
                // receives the state holder itself, so it can read and change the flag.
                val visible: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
                // With collectLatest, a new event cancels any earlier event's handling that is
                // still running.
                viewModel.navigationEventFlow.collectLatestInLaunchedEffect { event ->
                    when (event) {
                        SeriesModalEvent.NavigateToHome -> {
                            // findNavController throws when the fragment is not hosted in a
                            // navigation graph; in that case the error is logged and the event is
                            // dropped.
                            val navigationController = try {
                                this@RxSeriesModalBottomSheet.findNavController()
                            } catch (exception: Exception) {
                                Timber.e("NavigationController not found")
                                return@collectLatestInLaunchedEffect
                            }
                            // Only when the current destination is the prescription home does it
                            // navigate to home with the team; in every other case the sheet just
                            // dismisses itself.
                            val prescriptionHomeFragmentId = navigationController.currentBackStackEntry?.destination?.id
                            when (prescriptionHomeFragmentId) {
                                R.id.prescription_home_fragment -> {
                                    val team = this@RxSeriesModalBottomSheet.navArgs.payload.team
                                    navigationController.navigate(
                                        R.id.to_home_fragment,
                                        Bundle().apply { putString("team", team) },
                                        navOptions {
                                            // Inclusive also removes prescription_fragment, so
                                            // pressing back from home does not return to it.
                                            popUpTo(R.id.prescription_fragment) { inclusive = true }
                                        },
                                    )
                                }
                                else -> {
                                    this@RxSeriesModalBottomSheet.dismiss()
                                }
                            }
                        }
                        is SeriesModalEvent.Dismiss -> {
                            // The result is set before the back stack is popped, so the caller's
                            // listener receives it; a null slug means no series was chosen, and
                            // forwardDismiss is taken from the event.
                            this@RxSeriesModalBottomSheet.setFragmentResult(
                                "prescription_series_modal_bottom_key",
                                Bundle().apply {
                                    putParcelable(
                                        "prescription_series_modal_bottom_result",
                                        SeriesModalBottomResult(
                                            slug = null,
                                            forwardDismiss = event.forwardDismiss,
                                        ),
                                    )
                                },
                            )
                            // This can be null; the sheet then dismisses itself as a dialog
                            // instead of popping the back stack.
                            val navigationController = this@RxSeriesModalBottomSheet.getNavigationController()
                            when (navigationController) {
                                null -> this@RxSeriesModalBottomSheet.dismiss()
                                else -> navigationController.popBackStack()
                            }
                        }
                    }
                }
                AppTheme(false) {
                    // Passes the fragment as the callback host and the ComposeView as the
                    // content's view.
                    SeriesModalContent(
                        uiState,
                        viewModel::dispatch,
                        this@RxSeriesModalBottomSheet,
                        visible,
                        this@apply,
                    )
                }
            }
        }
    }

    /**
     * The screen under the sheet decides the outcome. Opened from prescription_fragment and given
     * slug "a", it sends SeriesModalBottomResult("a", false) and pops. Opened from the
     * prescription home, it pops and navigates. Under any other destination, nothing happens and
     * the sheet stays open.
     */
    fun onSeriesSelected(
        slug: String?,
        latestSeriesDate: Instant?,
    ) {
        // If no navigation controller is found, the error is logged and the selection is ignored.
        val navigationController = try {
            findNavController()
        } catch (exception: Exception) {
            Timber.e("NavigationController not found")
            return
        }
        // Read before any pop, while the screen that opened the sheet is still the previous entry.
        val previousBackStackEntry = navigationController.previousBackStackEntry
        when (previousBackStackEntry?.destination?.id) {
            R.id.prescription_home_fragment -> {
                // The sheet is popped first: the home's action to the prescription screen
                // resolves only from the home.
                navigationController.popBackStack()
                // Either branch opens the prescription screen with the payload's team and the
                // selected slug; a null slug is stored as null in the bundle.
                when (latestSeriesDate) {
                    null -> {
                        val args = Bundle().apply {
                            putString("team", payload.team)
                            putString("slug", slug)
                        }
                        navigationController.navigate(R.id.to_prescription_fragment, args, null)
                    }

                    else -> {
                        val args = Bundle().apply {
                            putString("team", payload.team)
                            putString("slug", slug)
                        }
                        navigationController.navigate(R.id.to_prescription_fragment, args, null)
                    }
                }
            }

            // These callers take the slug from the fragment result, so the sheet only sends it and
            // closes.
            R.id.patients_horus_health_home_fragment,
            R.id.prescription_fragment,
                -> {
                setFragmentResult(
                    "prescription_series_modal_bottom_key",
                    Bundle().apply {
                        putParcelable(
                            "prescription_series_modal_bottom_result",
                            SeriesModalBottomResult(slug, false)
                        )
                    },
                )
                // Popped after the result is set, so the result is delivered to the screen
                // underneath.
                navigationController.popBackStack()
            }
        }
    }

    /** Deletes the shown series once the user has confirmed it (PrescriptionSeriesAction kind 1). */
    fun deleteSeries() {
        // The view model performs the deletion; any navigation that follows comes back through
        // navigationEventFlow.
        viewModel.dispatch(SeriesModalAction.DeleteSeries)
    }

    /** The select-documents view model, as the document picker reads it (SeriesModalContent). */
    val selectDocumentsViewModelState: Lazy<SelectDocumentsViewModel> = lazy { selectDocumentsViewModel }

    /** Opens an attachment of the picker's documents tab in the viewer. */
    fun openDocument(document: PrescriptionAttachment) {
        // Wraps the attachment in the presenter's Attachment document type before opening it.
        presenter.openDocument(AttachmentOpener.Document.Attachment(document))
    }

    /** Shows [item]'s tab of the document picker. */
    fun selectTab(item: DocumentTabItem) {
        // Passes the item's tab to the picker view model's setError.
        selectDocumentsViewModel.setError(item.tab)
    }

    /**
     * Handles the first pending event of the document picker through OpenSelectedDocumentCoroutine:
     * the document the last pick created opens as a series selection, then the event is dropped.
     */
    suspend fun onDocumentsChanged(documents: List<SelectDocumentsViewModel.Event>) =
        OpenSelectedDocumentCoroutine(
            mutableStateOf(selectDocumentsViewModel.state.value.copy(events = documents)),
            this,
        ).openSelected()

    /** The viewer that opens the series' documents (the injected [presenter]). */
    val documentRouter: AttachmentOpener get() = presenter

    /** Deletes a draft of the series once the user has confirmed it (DeleteDraftOrOpenPdfAction). */
    fun deleteDraft(slug: String) {
        // The slug names the draft to delete; the view model handles the deletion and updates the
        // state.
        viewModel.dispatch(SeriesModalAction.DeleteDraft(slug))
    }

    /** The series list's delete button: asks to confirm, then deletes the series (PrescriptionSeriesAction kind 1). */
    fun confirmSeries(state: SeriesModalState) {
        // Wraps the current state and this sheet in a PrescriptionSeriesAction and runs it
        // straight away.
        PrescriptionSeriesAction(1, state, this).invoke()
    }

    /**
     * The series list's button once the series is signed: opens its PDF under the signed series'
     * name (DispatchSupplier0 kind 0); a null seriesPdf throws, the button being
     * shown only with one.
     */
    fun addToSeries(state: SeriesModalState) {
        // Wraps this sheet and the state in a DispatchSupplier0 and runs it straight away.
        DispatchSupplier0(0, this, state).invoke()
    }
}
