package fr.syvator.app.ui.patient.horushealth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.cookie.CookieSharedPreferencesHelper
import app.di2.FragmentInjector
import app.form.pager.AppTheme
import app.forms2.LazyValueSupplier
import app.hilt.base.NavigationFragment
import app.prescription2.PrescriptionSheetCallbacks
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import app.ui.screens.EnvironmentViewModel
import app.ui2.AttachmentOpener
import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewNavigator
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.R
import fr.syvator.app.ui.prescription.main.PrescriptionEvent
import fr.syvator.app.ui.prescription.main.PrescriptionNavigation
import fr.syvator.app.ui.prescription.main.PrescriptionViewModel
import fr.syvator.app.ui.prescription.main.rememberScreenState
import java.util.EnumSet
import javax.inject.Inject
import webview.WebViewHolder
import yi.HorusHealthHomeArgs
import yi.HorusHealthRenewResultListener

/**
 * Home of a team's Horus Health patients ("team" argument): the partner's page (the address
 * LazyValueSupplier's last kind builds) over the prescription that the page works on; the fragment
 * component fills the injected fields.
 */
class PatientsHorusHealthHomeFragment : NavigationFragment() {

    @Inject
    lateinit var preferences: CookieSharedPreferencesHelper

    @Inject
    lateinit var documentRouter: AttachmentOpener

    @Inject
    lateinit var navigator: EnvironmentProvider

    @Inject
    lateinit var sessionManager: SharedPreferencesHelper

    /** The prescription screen's view model, which the page's messages and the renew and series sheets' results reach. */
    val viewModel: PrescriptionViewModel by viewModels()

    private val environment: EnvironmentViewModel by viewModels()

    /** The navigation arguments, read once. */
    val argsLazy = lazy { HorusHealthHomeArgs.fromBundle(requireArguments()) }

    /** The name the page's message listener is registered under, the one every web screen of the app gives. */
    val clientName: String get() = "pandalabAndroid"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentInjector).injectPatientsHorusHealthHomeFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragmentManager.setFragmentResultListener("prescription_renew_modal_bottom_key", this, HorusHealthRenewResultListener(this))
        parentFragmentManager.setFragmentResultListener("prescription_series_modal_bottom_key", this, PrescriptionSheetCallbacks(this))
    }

    /**
     * The page (HorusHealthPageContent) at the partner patients' address, its loading cover, the
     * prescription layer of the view model's state (as the prescription screen builds it), and the
     * page's load error in a dialog whose retry loads it again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val prescriptionState = viewModel.rememberScreenState(environment, preferences)
                val showDialog = remember { mutableStateOf(false) }
                val isDocumentOpen = remember { mutableStateOf(false) }
                val isLoading = remember { mutableStateOf(false) }
                val isPdfReady = remember { mutableStateOf(false) }
                val errorMessage = remember { mutableStateOf<String?>(null) }
                val page = remember { WebViewState(WebContent.Url(LazyValueSupplier(4, this@PatientsHorusHealthHomeFragment)() as String)) }
                val navigator = rememberWebViewNavigator()
                // The view model's checks go to the page, and another document of the series opens the prescription screen.
                LaunchedEffect(Unit) {
                    viewModel.checkFlow.collect { if (it is PrescriptionEvent.Check) WebViewHolder(page).check(it.checkSign, it.checkGenerate) }
                }
                LaunchedEffect(Unit) {
                    for (event in viewModel.navigationEvents) if (event is PrescriptionNavigation.OpenDocument) {
                        findNavController().navigate(R.id.prescription_fragment, bundleOf("team" to event.team, "slug" to event.slug))
                    }
                }
                AppTheme(false) {
                    HorusHealthPageContent(1f, prescriptionState, showDialog, isDocumentOpen, isLoading, isPdfReady, errorMessage, this@PatientsHorusHealthHomeFragment, navigator, page)()
                    if (showDialog.value) {
                        AlertDialog(
                            onDismissRequest = { showDialog.value = false },
                            confirmButton = {
                                TextButton(onClick = { showDialog.value = false; navigator.reload() }) { Text(stringResource(android.R.string.ok)) }
                            },
                            text = { Text(errorMessage.value.orEmpty()) },
                        )
                    }
                }
            }
        }

    /** Opens the shown prescription's PDF (its CDN address) with the default actions; [forDoctor]: the doctor's copy, the only one the backend keeps. */
    fun openPdf(forDoctor: Boolean) {
        val url = viewModel.state.value.aggregated?.document?.cdnUrl ?: return
        documentRouter.openDocument(AttachmentOpener.Document.Url(url), DocumentAction.defaultActions)
    }

    /** Opens the shown prescription's PDF with Share as the only action offered. */
    fun shareDocument() {
        val url = viewModel.state.value.aggregated?.document?.cdnUrl ?: return
        documentRouter.openDocument(AttachmentOpener.Document.Url(url), EnumSet.of(DocumentAction.Share))
    }
}
