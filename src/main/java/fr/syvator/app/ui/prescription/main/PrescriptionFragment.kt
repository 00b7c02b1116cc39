package fr.syvator.app.ui.prescription.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cookie.CookieSharedPreferencesHelper
import app.form.pager.AppTheme
import app.ui.callbacks.HiltFragmentBase
import app.ui.callbacks.PrescriptionScreenState
import app.ui.callbacks.PrescriptionSeriesListener
import app.ui.screens.EnvironmentViewModel
import app.ui2.AttachmentOpener
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.media.documents.DocumentAction
import java.util.EnumSet
import javax.inject.Inject

/**
 * Screen of one prescription document; the fragment component injects [documentRouter].
 */
class PrescriptionFragment : HiltFragmentBase() {

    @Inject
    lateinit var documentRouter: AttachmentOpener

    @Inject
    lateinit var cookiePrefs: CookieSharedPreferencesHelper

    val prescriptionViewModel: PrescriptionViewModel by viewModels()

    private val environment: EnvironmentViewModel by viewModels()

    /** The series sheet's answer (another document of the series, or a dismissal that closes this screen too). */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragmentManager.setFragmentResultListener("prescription_series_modal_bottom_key", this, PrescriptionSeriesListener(this))
    }

    /**
     * The screen (PrescriptionScreenContent) of the view model's state: the form page at the
     * syvator.prescriptionFormUrl setting, with the device's user agent and the headers and cookie
     * that the emergency page gets; the view model's navigation (the sign-or-generate dialog's
     * value, another document), its checks (asked of the form page, whose answer signs or
     * generates) and snackbar.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val signState = prescriptionViewModel.rememberScreenState(environment, cookiePrefs)
                val previewState = remember { mutableStateOf<SignOrGenerateDialog.Value?>(null) }
                val navigation = remember { mutableStateOf<PrescriptionNavigation.SignAndGenerate?>(null) }
                LaunchedEffect(Unit) {
                    prescriptionViewModel.checkFlow.collect {
                        if (it is PrescriptionEvent.Check) registeredFormWebView()?.check(it.checkSign, it.checkGenerate)
                    }
                }
                // The shown document's changes: archived or gone (back), its doctor changed (PrescriptionStateLoader).
                val teamState = remember { mutableStateOf<String?>(null) }
                LaunchedEffect(prescriptionViewModel.prescriptionSlug) {
                    PrescriptionStateLoader(prescriptionViewModel, teamState).invoke(this, prescriptionViewModel.prescriptionSlug)
                }
                LaunchedEffect(Unit) {
                    val handler = PrescriptionNavigationHandler(this@PrescriptionFragment, navigation)
                    for (event in prescriptionViewModel.navigationEvents) handler(event)
                }
                navigation.value?.let {
                    previewState.value = SignOrGenerateDialog.Value(it.canGenerate, it.isPublicTeam, withSignature = !it.canGenerate)
                    navigation.value = null
                }
                val snackbar by prescriptionViewModel.snackbarEvent.collectAsStateWithLifecycle()
                val snackbarState = remember { mutableStateOf<PlSnackbarEvent?>(null) }
                snackbarState.value = snackbar
                AppTheme(false) {
                    PrescriptionScreenContent(signState, this@PrescriptionFragment, previewState, snackbarState)
                }
            }
        }

    /** The fragment component, as the base class's manager builds it. */
    override fun getComponent(): Any? = generatedComponent()

    /**
     * The sign-or-generate dialog's confirmation (SignOrGenerateDialogContent): runs what the dialog
     * offered, with no dialog this time. A dialog without a value confirms nothing.
     */
    /** The bottom bar's sign (or generate) button: asks the view model, which shows the dialog first. */
    fun onSignClicked(state: PrescriptionScreenState) {
        val bar = state.bottomBarState
        prescriptionViewModel.process(PrescriptionIntent.SignOrGeneratePrescription(generate = !bar.canSign && bar.canGenerate, skipDialog = false))
    }

    /**
     * Opens the shown document's PDF with [actions] offered: the signed or generated file (its CDN
     * address); [forDoctor] asks for the doctor's copy, the only one the backend keeps, so both open it.
     */
    fun openPdf(forDoctor: Boolean, actions: EnumSet<DocumentAction>) {
        val url = prescriptionViewModel.state.value.aggregated?.document?.cdnUrl ?: return
        documentRouter.openDocument(AttachmentOpener.Document.Url(url), actions)
    }

    fun onSignOrGenerateConfirmed(value: SignOrGenerateDialog.Value?) {
        if (value == null) return
        prescriptionViewModel.process(
            PrescriptionIntent.SignOrGeneratePrescription(generate = value.canGenerate, skipDialog = true)
        )
    }
}
