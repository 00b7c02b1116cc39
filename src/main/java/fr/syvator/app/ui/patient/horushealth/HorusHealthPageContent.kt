/*
 * Lays out the Horus Health page as a Material 3 scaffold with a bottom bar and a main area, and
 * hands the same state holders, fragment and web view objects to both. Because both parts receive
 * the same MutableState instances, such as showDialog and prescriptionState, a write from either
 * side recomposes the other.
 */
package fr.syvator.app.ui.patient.horushealth

import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState
import app.ui.callbacks.PrescriptionScreenState as PrescriptionHomeState

class HorusHealthPageContent(
    val webViewZIndex: Float,
    val prescriptionState: MutableState<PrescriptionHomeState>,
    val showDialog: MutableState<Boolean>,
    val isDocumentOpen: MutableState<Boolean>,
    val isLoading: MutableState<Boolean>,
    val isPdfReady: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val fragment: PatientsHorusHealthHomeFragment,
    val navigator: WebViewNavigator,
    val webViewState: WebViewState
) {
    @Composable
    operator fun invoke() {
        // Only the bottom window insets feed the scaffold padding. The content is therefore inset
        // for the bottom bar and the bottom system inset, but the scaffold adds no top inset.
        Scaffold(
            bottomBar = {
                HorusHealthBottomBar(fragment, prescriptionState, webViewState, showDialog)()
            },
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Bottom),
            content = { scaffoldPadding ->
                HorusHealthScaffoldContent(
                    webViewZIndex,
                    isDocumentOpen,
                    isLoading,
                    isPdfReady,
                    showDialog,
                    errorMessage,
                    prescriptionState,
                    fragment,
                    navigator,
                    webViewState
                )(scaffoldPadding)
            }
        )
    }
}
