/*
 * Renders the form screen inside the scaffold padding and provides the current form through
 * LocalForm. While the state holds no form, nothing is drawn.
 */
package app.ui.sharedfiles

import io.github.brarotro.kotoseform.compose.LocalForm

internal class FormScaffoldContent(private val state: androidx.compose.runtime.State<*>) {
    @androidx.compose.runtime.Composable
    operator fun invoke(paddingValues: androidx.compose.foundation.layout.PaddingValues) {
        val form = (state.value as FormState).form
        if (form != null) {
            androidx.compose.runtime.CompositionLocalProvider(LocalForm provides form) { FormScreenContent(paddingValues)() }
        }
    }
}
