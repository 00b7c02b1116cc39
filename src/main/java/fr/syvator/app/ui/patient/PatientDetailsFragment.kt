/*
 * Hosts the patient details screen as a Compose view inside a fragment. The composition reads the
 * details view model's state and its one-shot effects, plus the head of the snackbar queue, and
 * hands them to PatientDetailsContent along with this fragment. While the fragment is resumed,
 * search events are pushed onto the snackbar queue, and a snackbar tagged for retry reloads the
 * patient. The public helpers (the archive dialog, document opening, chat navigation, starting a
 * conversation and the details form) are the fragment-side actions that the content calls back
 * into.
 */
package fr.syvator.app.ui.patient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.fennetix.FenneTixContract
import app.flow.getNavigationController
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.fennetix.FenneTixArgs
import app.navigation2.Destination
import app.ui.patient.PatientDetailsState
import app.ui.form4.FormSupplier
import androidx.compose.runtime.key
import io.github.brarotro.kotoseform.compose.DefaultFieldView
import fr.syvator.app.R
import fr.syvator.app.braterel.patientFullName
import fr.syvator.app.navigation.ChatType
import app.ui.patient.ArchiveDialogLambdas
import app.ui.patient.ComposeFragment
import app.hilt.HiltPatientDetailsFragment
import app.ui.patient.PatientDetailsFragmentArgs
import app.ui.patient.PatientDetailsSnackbarQueueViewModel
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.navigation2.Router
import app.form.pager.AppTheme
import app.ui2.AttachmentOpener
import app.ui2.PlSnackbarEvent
import app.ui2.collectInLaunchedEffect

/**
 * Hilt injects navigator and tracker when the fragment attaches, so neither may be read before
 * that.
 */
@AndroidEntryPoint
class PatientDetailsFragment : HiltPatientDetailsFragment() {
    /**
     * The arguments are read lazily from the fragment's arguments bundle, so patientSlug and team
     * are only available once those arguments are set.
     */
    val args by navArgs<PatientDetailsFragmentArgs>()
    /**
     * Both view models are scoped to this fragment and survive configuration changes, so the state
     * and the snackbar queue outlive a rebuilt view.
     */
    private val detailsViewModel: PatientDetailsViewModel by viewModels()
    internal val eventViewModel: PatientDetailsSnackbarQueueViewModel by viewModels()
    /**
     * The launcher is registered as a property so it exists before the fragment is created, which
     * AndroidX requires. Only a returned chat navigates back; a cancelled one is ignored.
     */
    val resultLauncher = registerForActivityResult(FenneTixContract()) { result ->
        if (result != null) {
            // The Back action runs in the view's lifecycle scope, so it is cancelled together with
            // the view.
            viewLifecycleOwner.lifecycleScope.launch {
                detailsViewModel.process(PatientDetailsAction.Navigation.Back)
            }
        }
    }

    @Inject
    lateinit var navigator: AttachmentOpener

    @Inject
    lateinit var tracker: Router

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            // The state is read as a plain value, so every new state emission recomposes this
            // content.
            val state = detailsViewModel.stateFlow.collectAsStateWithLifecycle().value
            val effectsFlow = detailsViewModel.effectFlow
            // Holds process; PatientDetailsContent is given dispatch instead, so the screen has
            // two entry points into the view model.
            val onAction = detailsViewModel::process
            val eventQueueList by eventViewModel.queue.stateFlow.collectAsStateWithLifecycle(initialValue = null)

            // The queue head is copied into a remembered MutableState so that the content receives
            // a writable state object; the effect below overwrites it whenever the head changes.
            val currentSnackbarEvent = remember { mutableStateOf<PlSnackbarEvent?>(null) }
            LaunchedEffect(eventQueueList) { currentSnackbarEvent.value = eventQueueList }
            // Starts as null; per the renderDetails docs, a non-null value opens the archive
            // dialog.
            val pendingMessage = remember { mutableStateOf<String?>(null) }
            // Keyed on the title, so TitleSet is sent once per distinct title; a recomposition
            // with the same title does not resend it, and blank titles are skipped.
            LaunchedEffect(state.toolbarTitle) {
                if (state.toolbarTitle.isNotBlank()) {
                    detailsViewModel.process(PatientDetailsAction.UI.TitleSet(state.toolbarTitle))
                }
            }
            effectsFlow.collectInLaunchedEffect { effect ->
                when (effect) {
                    // If no navigation controller is found, the effect is dropped without popping
                    // anything.
                    PatientBackEvent.PopBackStack -> getNavigationController()?.popBackStack()
                }
            }
            // OpenDocument yields a null Uri when the user cancels, and that null is still
            // forwarded as AttachmentSelected.
            val launchAttachmentPicker = rememberLauncherForActivityResult(OpenDocument()) { result ->
                onAction(PatientDetailsAction.AttachmentSelected(result))
            }
            AppTheme(false) {
                // PatientDetailsContent returns something that is invoked at once inside the
                // theme.
                PatientDetailsContent(
                    fragment = this@PatientDetailsFragment,
                    onEvent = detailsViewModel::dispatch,
                    viewModel = state,
                    documentPicker = launchAttachmentPicker,
                    pendingMessage = pendingMessage,
                    snackbarEventState = currentSnackbarEvent,
                )
                    .invoke()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the fragment is resumed; they are cancelled on pause,
            // and each resume starts them again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {

                launch {
                    // Null search values are dropped, and each remaining event is queued as a
                    // snackbar.
                    detailsViewModel.searchFlow.filterNotNull().collect { event ->
                        eventViewModel.queue.push(event, false)
                    }
                }

                // Reloads the patient when the snackbar's retry action is triggered.
                launch {
                    eventViewModel.state.collect {
                        // The tag must match exactly; snackbars with any other tag are ignored
                        // here.
                        if (it.tag == "retry-load-patient") {
                            // The retry reload goes through process with
                            // PatientDetailsAction.LoadPatient, whereas the form's refresh
                            // dispatches PatientCommand.LoadPatient.
                            detailsViewModel.process(PatientDetailsAction.LoadPatient)
                        }
                    }
                }
            }
        }
    }

    /**
     * Overloaded with the document-opening showScaffold; this version shows the confirmation
     * dialog whose texts come from ArchiveDialogLambdas. Both a tap outside and Cancel call
     * dismiss, only the error-coloured button calls confirm, and the caller decides what closing
     * the dialog means.
     */
    @Composable
    fun showScaffold(dismiss: () -> Unit, confirm: () -> Unit) {
        AlertDialog(
            onDismissRequest = dismiss,
            confirmButton = {
                TextButton(
                    onClick = confirm,
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    content = ArchiveDialogLambdas.confirmButtonLambda
                )
            },
            dismissButton = {
                TextButton(onClick = dismiss, content = ArchiveDialogLambdas.cancelButtonLambda)
            },
            title = ArchiveDialogLambdas.titleLambda,
            text = ArchiveDialogLambdas.textLambda
        )
    }
    /** Opens the document of [item] (a patient document in a search list) in the viewer ([navigator]). */
    fun showScaffold(item: app.ui.search.ListItem.PatientDocumentItem) {
        // Only the item's attachment is passed on, wrapped as an Attachment document.
        navigator.openDocument(AttachmentOpener.Document.Attachment(item.document.attachment))
    }

    /** The patient's slug: the key of PatientDetailsContent's documents view model. */
    val patientId: String
        get() = args.patientSlug

    /** Opens the conversation [chanSlug] of the patient's conversation list. */
    fun onShow(chanSlug: String) {
        // The conversation is opened in the team from the arguments, typed as CHAN, with null as
        // the last argument.
        tracker.navigateTo(Destination.Chat(args.team, ChatType.CHAN, chanSlug, null))
    }

    /** Archives the patient; the view model then closes the screen. */
    fun onArchive() {
        detailsViewModel.dispatch(PatientCommand.ArchivePatient)
    }

    /** Starts a new conversation named after the patient ([resultLauncher]). */
    fun onPick() {
        // The name is read from the latest state when the user clicks, not from the composed
        // snapshot, and it is null while no patient is loaded.
        resultLauncher.launch(FenneTixArgs(args.team, detailsViewModel.stateFlow.value.patient?.patientFullName()))
    }

    /**
     * The patient's details: loading bar, then the patient form ([FormSupplier], built again when
     * [state] changes): its header (the refresh reloads the patient; while the patient may be
     * edited, the delete puts the patient's slug in [pendingMessage], which opens the archive
     * dialog), identity rows, and its doctors and entities as the view model resolved them.
     */
    @Composable
    fun renderDetails(state: PatientDetailsState, pendingMessage: MutableState<String?>) {
        Column(Modifier.padding(horizontal = 16.dp)) {
            if (state.patientLoadingState.loading) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
            }
            // The supplier is rebuilt only when state is no longer equal to the previous one, but
            // invoke runs on every composition.
            val form = remember(state) {
                FormSupplier(state, { detailsViewModel.dispatch(PatientCommand.LoadPatient) }, pendingMessage)
            }.invoke()
            // Keying by field.key keeps each field's composition state attached to that field when
            // the list changes, and reading fields.value recomposes this Column whenever the
            // fields change.
            form.fields.value.forEach { field -> key(field.key) { DefaultFieldView(field) } }
        }
    }
}
