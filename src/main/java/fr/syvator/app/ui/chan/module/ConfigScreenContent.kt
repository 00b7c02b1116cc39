/*
 * Lays out the module configuration screen as a Scaffold. The snackbar host shows the current
 * snackbar event, and the body renders the module's form using padding derived from the system bar
 * insets.
 */
package fr.syvator.app.ui.chan.module

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import androidx.compose.material3.Scaffold

@Composable
internal fun ConfigScreenContent(
    state: PlSnackbarEvent?,
    fragment: ChanModuleConfigFragment,
    chanState: State,
) = Scaffold(
    snackbarHost = { SnackbarHostContent(state, fragment) },
    contentWindowInsets = WindowInsets.systemBars,
) { paddingValues -> ModuleScaffoldContent(state = chanState, paddingValues = paddingValues) }
