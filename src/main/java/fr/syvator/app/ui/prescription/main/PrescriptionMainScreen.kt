package fr.syvator.app.ui.prescription.main

import app.storage.Environment
import app.ui.callbacks.WebViewConfigurator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.webkit.WebViewFeature
import app.ui.callbacks.DualLambda
import app.ui.callbacks.PrescriptionActions
import app.ui.callbacks.PrescriptionScreenState
import app.ui.screens.FormFieldConfigurer
import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import fr.syvator.app.R
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import webview.UrlLoader
import webview.WebViewHolder

/**
 * The prescription screen (PrescriptionScreenContent; TeamContentLambda kind 0 from Java): the page
 * of [sign]'s state — the doctor to pick (NoDoctor), else the form's web view, on the form's or the
 * summary's route (PrescriptionUrlLoadEffect) — the bottom bar (PrescriptionScreenContent2, usable
 * once the page is loaded) and [snackbar]. The page's messages reach [processEvent] as
 * OnWebViewMessage (DualLambda kind 0, which also marks the form loaded, from then on moved by
 * route rather than reloaded).
 */
@Composable
fun PrescriptionMainScreen(
    sign: MutableState<PrescriptionScreenState>,
    actions: PrescriptionActions,
    processEvent: (PrescriptionIntent) -> Unit,
    openPdf: (Boolean) -> Unit,
    snackbar: @Composable () -> Unit,
) {
    val webViewState = remember { WebViewState(WebContent.NavigatorOnly) }
    val webViewHolder = remember(webViewState) { WebViewHolder(webViewState) }
    val urlLoader = remember(webViewState) { UrlLoader(webViewState) }
    val lastScreenClass = remember { mutableStateOf<KClass<out PrescriptionPage>?>(null) }
    val pageLoaded = remember { mutableStateOf(false) }
    val currentUrl = remember { mutableStateOf<String?>(null) }
    val formLoaded = remember { mutableStateOf(false) }
    val onEvent = remember(processEvent) { DualLambda(formLoaded, processEvent as (Any?) -> Unit) }
    val page = sign.value.prescriptionPage
    LaunchedEffect(page, formLoaded.value) {
        PrescriptionUrlLoadEffect(webViewHolder, urlLoader, sign, lastScreenClass, pageLoaded, currentUrl, formLoaded)
    }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            when (page) {
                is PrescriptionPage.NoDoctor -> Box(Modifier.weight(1f)) {
                    PrescriptionNoDoctorScreen(page) { processEvent(PrescriptionIntent.AssignPrescriptionToSelf(it)) }
                }
                null -> Box(Modifier.weight(1f))
                else -> {
                    if (page is PrescriptionPage.SummaryPage && page.previewUrl != null) {
                        TextButton(onClick = { openPdf(false) }, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.prescription_summary_open_document_button_label))
                        }
                    }
                    WebViewContent(webViewState, onEvent, sign.value.formUrl, Modifier.weight(1f).fillMaxWidth())
                }
            }
            PrescriptionScreenContent2(sign, webViewHolder, processEvent, actions, pageLoaded)
        }
        snackbar()
    }
}

/**
 * The form page's web view (ComposeLambdaP), set up by [WebViewConfigurator]: the page's bridge
 * ([PrescriptionFormBridge], "pandalabAndroid") gives the messages from [formUrl]'s origin to [onEvent].
 */
@Composable
fun WebViewContent(state: WebViewState, onEvent: (PrescriptionEvent) -> Unit, formUrl: String, modifier: Modifier) {
    val bridge = remember(onEvent) { PrescriptionFormBridge(onEvent) }
    WebView(
        state = state,
        modifier = modifier,
        onCreated = { view ->
            // WebViewConfigurator's set-up (nested scrolling, JavaScript and storage, the padding
            // script, the page's messages to onEvent); where the web view takes no message
            // listeners, the bridge is its JavaScript interface of the same name.
            WebViewConfigurator(0, Environment.originOf(formUrl), onEvent).invoke(view)
            if (!WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                view.addJavascriptInterface(bridge, "pandalabAndroid")
            }
        },
        onDispose = { view -> FormFieldConfigurer(0).invoke(view) },
    )
    LaunchedEffect(state) { registerWebView(state) }
}

/** The form web view last shown (registerWebView), which the view model's checks go to. */
private var registered: WeakReference<WebViewState>? = null

/**
 * Registers [state] as the form web view that the prescription screen shows
 * (DeferredActionRunner's last kind): the one [registeredFormWebView] gives.
 */
fun registerWebView(state: WebViewState) {
    registered = WeakReference(state)
}

/** The registered form web view's holder, while its state lives. */
fun registeredFormWebView(): WebViewHolder? = registered?.get()?.let { WebViewHolder(it) }

/** The prescription screen while its page loads (the partner page's prescription layer): a shimmer of the page's rows. */
@Composable
fun PrescriptionMainScreen(modifier: Modifier?) {
    Box(modifier ?: Modifier.fillMaxSize()) {
        app.ui.patient.LoadingShimmer()
    }
}
