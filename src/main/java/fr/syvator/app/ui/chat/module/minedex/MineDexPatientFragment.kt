/*
 * Shows one patient of a chan as a Compose screen on a chat fragment base. In onCreate, the chan's
 * message store is opened from the nav args. In onCreateView, MineDexPatientContent is rendered
 * and an ArchivedPatientObserver is restarted whenever the patient in uiState changes. In
 * onViewCreated, the "doctor" result from the picker that openDoctor shows is routed to
 * MineDexResultListener. Of the remaining methods, two navigate, one sends ArchivePatient to the
 * view model and one shows the doctor picker.
 */
package fr.syvator.app.ui.chat.module.minedex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import fr.syvator.app.navigation.ChatType
import app.minedex.MineDexPatientFragmentArgs
import app.minedex.MineDexPatientFragmentBase
import app.minedex.MineDexResultListener
import fr.syvator.app.store.MessageStoreKey
import app.form.pager.AppTheme
import fr.syvator.app.ui.chat.BaseChatViewModel
import app.ui2.AttachmentOpener
import androidx.core.os.bundleOf
import app.flow.getNavigationController
import app.minedex.MineDexPatientFragment2
import fr.syvator.app.R

class MineDexPatientFragment :
    MineDexPatientFragmentBase() {

    /**
     * Because this is lateinit, reading it, or reading documentRouter, before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var loadingState: AttachmentOpener

    /** The document opener the injector puts in [loadingState] (attachments of the patient's reports). */
    internal val documentRouter: AttachmentOpener get() = loadingState

    // ── Args ──────────────────────────────────────────────────────────────────

    val navArgs: MineDexPatientFragmentArgs by navArgs()
    override val viewModel: BaseChatViewModel get() = vm
    /**
     * The viewModels delegate scopes this to the fragment, so the base class and the content share
     * one instance.
     */
    internal val vm: MineDexPatientViewModel2 by viewModels()

    override fun editMessage(messageId: String) { /* no edit in pain care chat */ }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key uses ChatType.CHAN with the team and chan slug, the same values openEditPatient
        // and openDoctor pass on.
        vm.openChat(
            MessageStoreKey(
                team = navArgs.team,
                type = ChatType.CHAN,
                slug = navArgs.chanSlug,
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val fragmentViewModel = vm
            // The State object is kept rather than its value, so the observer can read later
            // updates instead of a single snapshot.
            val uiState = fragmentViewModel.uiState.collectAsStateWithLifecycle()
            val patient = uiState.value.patient
            // Re-run whenever the displayed patient changes
            LaunchedEffect(patient) {
                // When patient changes, LaunchedEffect cancels the running observe coroutine
                // before it starts a new one.
                ArchivedPatientObserver(
                    fragment = this@MineDexPatientFragment,
                    patientState = uiState,
                ).observe()
            }

            AppTheme(false) {
                // The trailing () invokes, inside the theme, the value that MineDexPatientContent
                // returns.
                MineDexPatientContent(fragment = this@MineDexPatientFragment)()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ── Result listeners ───────────────────────────────────────────────────
        childFragmentManager.setFragmentResultListener(
            "doctor",
            this,
            MineDexResultListener(fragment = this),
        )
    }

    // ── Screen actions ─────────────────────────────────────────────────────────

    fun navigateBack() {
        // If there is no navigation controller, nothing happens.
        getNavigationController()?.popBackStack()
    }

    /** Opens the add-patient form on this patient, to edit it. */
    fun openEditPatient() {
        // The bundle keys are matched by name to the add-patient destination's arguments, and
        // patientSlug is included so the form opens on this patient.
        getNavigationController()?.navigate(
            R.id.pain_care_add_patient_fragment,
            bundleOf(
                "team" to navArgs.team,
                "chanSlug" to navArgs.chanSlug,
                "patientSlug" to navArgs.patientSlug,
            ),
        )
    }

    fun archivePatient() {
        vm.process(MineDexAction.ArchivePatient)
    }

    /**
     * Opens the doctor picker of the chan; its pick comes back as the "doctor" result that
     * onViewCreated listens for.
     */
    fun openDoctor(slug: String) {
        // The picker is shown in childFragmentManager with the tag "doctor", which is the same
        // manager the result listener was registered on. The chan slug is passed under the key
        // "slug".
        MineDexPatientFragment2().apply {
            arguments = bundleOf("team" to navArgs.team, "slug" to navArgs.chanSlug)
        }.show(childFragmentManager, "doctor")
    }
}
