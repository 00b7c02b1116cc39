/*
 * Makes the state's form available to nested composables under LocalForm, then draws the form
 * screen with the given padding.
 */
package fr.syvator.app.ui.chan.module

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
internal fun ModuleScaffoldContent(
    state: State,
    paddingValues: PaddingValues,
) = CompositionLocalProvider(LocalForm provides state.form) {
    // FormScreenContent receives no form argument; it runs inside this LocalForm provider.
    FormScreenContent(paddingValues = paddingValues)
}
