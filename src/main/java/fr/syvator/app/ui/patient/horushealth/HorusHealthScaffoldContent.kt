/*
 * Stacks three layers in one Box and chooses the visible one by z-index: the web view, a
 * prescription document layer whose z-index flips on isLoading, and a full-screen loading overlay
 * present while isDocumentOpen is false. The web view callbacks and client receive the shared
 * loading, document and error states, so the layers above recompose when those states change. The
 * overlay starts a ShowLoadingAfterDelay effect that sets a local flag, and that flag reveals an
 * extra button below the spinner.
 */
package fr.syvator.app.ui.patient.horushealth

import app.ui.callbacks.MiscLambda as FragmentAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.prescription.documents.ScreenLambda as FragmentCallback
import callbacks.StateCallback
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState
import yi.ComposableHolder as LoadingComposables
import fr.syvator.app.R
import fr.syvator.app.ui.prescription.main.PrescriptionMainScreen
import fr.syvator.app.ui.prescription.main.PrescriptionNoDoctorScreen
import fr.syvator.app.ui.prescription.main.PrescriptionPage
import fr.syvator.app.ui.prescription.main.SummaryList
import fr.syvator.app.ui.prescription.main.summaryItems
import app.ui.form.ValueProvider as FragmentHandler
import app.ui.callbacks.PrescriptionScreenState as PrescriptionHomeState
import app.ui.callbacks.PdfActions as SummaryCallbacks
import app.ui.callbacks2.WebViewLambda as WebViewCreatedCallback

class HorusHealthScaffoldContent(
    val webViewZIndex: Float,
    val isDocumentOpen: MutableState<Boolean>,
    val isLoading: MutableState<Boolean>,
    val isPdfReady: MutableState<Boolean>,
    val showDialog: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val prescriptionState: MutableState<PrescriptionHomeState>,
    val fragment: PatientsHorusHealthHomeFragment,
    val navigator: WebViewNavigator,
    val webViewState: WebViewState
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scaffoldPadding: PaddingValues) {
        Box {
            // The web view is drawn at the caller-supplied webViewZIndex. Whether it sits above or
            // below the document layer depends on that value compared with the layer's -2 or 2.
            WebView(
                state = webViewState,
                modifier = Modifier
                    .zIndex(webViewZIndex)
                    .fillMaxSize()
                    .then(
                        Modifier
                            .padding(scaffoldPadding)
                            .consumeWindowInsets(scaffoldPadding)
                            .imePadding()
                    ),
                navigator = navigator,
                onCreated = remember(fragment) {
                    WebViewCreatedCallback(fragment, isDocumentOpen, isLoading, isPdfReady, 1) as (android.webkit.WebView) -> Unit
                },
                onDispose = remember(fragment) {
                    FragmentCallback(6, fragment) as (android.webkit.WebView) -> Unit
                },
                client = remember {
                    HorusHealthWebViewClient(fragment, showDialog, errorMessage, isLoading)
                }
            )
            // Document layer, placed behind the web view while loading
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(if (isLoading.value) -2.0f else 2.0f)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // Prescription part
                when (val page: PrescriptionPage? = prescriptionState.value.prescriptionPage) {
                    null -> {}
                    is PrescriptionPage.NoDoctor -> {
                        PrescriptionNoDoctorScreen(
                            page,
                            remember(fragment) { FragmentAction(0, fragment.viewModel::process) as (fr.syvator.app.domain.entities.Organization) -> Unit }
                        )
                    }
                    is PrescriptionPage.SummaryPage -> {
                        // While loadingShimmer is set, PrescriptionMainScreen(null) is shown
                        // instead of the list, the same call used for the form page. Entering this
                        // branch drops the list's remembered scroll state, so the list starts at
                        // the top again afterwards.
                        if (prescriptionState.value.loadingShimmer) {
                            PrescriptionMainScreen(null)
                        } else {
                            val list = summaryItems(page.data)
                            val listState = rememberLazyListState()
                            SummaryList(
                                page,
                                list,
                                listState,
                                scaffoldPadding,
                                SummaryCallbacks(
                                    fragment::openPdf,
                                    fragment::shareDocument,
                                    remember(fragment) { FragmentHandler(5, fragment) as () -> Unit }
                                )
                            )
                        }
                    }
                    is PrescriptionPage.FormWebViewPage -> {
                        PrescriptionMainScreen(null)
                    }
                }
            }
            // The overlay exists only while isDocumentOpen is false. Because showWhiteScreen is
            // remembered inside this branch, it starts at false again each time the overlay
            // returns.
            if (!isDocumentOpen.value) {
                val showWhiteScreen =
                    remember {
                        mutableStateOf(false)
                    }

                // Keying the effect on the flag's value restarts it when the flag turns true. The
                // rerun only writes true again.
                val stableCountdown =
                    showWhiteScreen.value

                // The remembered ShowLoadingAfterDelay checks isLoading once, when the effect
                // starts. If loading is already set, the flag turns true at once; otherwise it
                // turns true after five seconds. Leaving the overlay branch cancels a pending
                // delay.
                LaunchedEffect(
                    stableCountdown,
                    remember {
                        ShowLoadingAfterDelay(
                            isLoading, showWhiteScreen
                        )
                    }
                )

                // z-index 8 puts the overlay above the document layer's 2 and, unless
                // webViewZIndex is higher, above the web view. Its background hides the layers
                // beneath it.
                Box(
                    modifier = Modifier
                        .zIndex(8.0f)
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(scaffoldPadding)
                ) {

                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator()
                        Text(
                            text = stringResource(id = R.string.webview_loading)
                        )
                    }

                    // Shown once the delay has elapsed
                    if (showWhiteScreen.value) {
                        // The button appears only after the flag is set: either at once because
                        // isLoading was true when the effect began, or after five seconds without
                        // loading.
                        Button(
                            onClick = remember { StateCallback(isDocumentOpen, 1) },
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 16.dp),
                            content = LoadingComposables.composable
                        )
                    }
                }
            }
        }
    }
}
