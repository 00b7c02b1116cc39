/*
 * Wraps the emergency content in a Material Scaffold whose content insets keep only the bottom
 * system-bar inset. The resulting inner padding is passed on unchanged, together with the web view
 * state, environment state and loaded flag, to EmergencyScaffoldContent.
 */
package fr.syvator.app.ui.emergency

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.screens.EnvironmentState
import com.google.accompanist.web.WebViewState

@Composable
fun fr.syvator.app.ui.emergency.EmergencyHomeFragment.EmergencyThemeContent(
    webViewState: WebViewState,
    uiState: EnvironmentState,
    formLoaded: MutableState<Boolean>,
) {
    Scaffold(
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Bottom),
    ) { innerPadding ->
        EmergencyScaffoldContent(
            webViewState,
            uiState,
            formLoaded,
            innerPadding
        )
    }
}
