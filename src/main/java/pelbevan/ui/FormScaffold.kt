/*
 * Provides the given Form through LocalForm, so FormScreenContent and anything it composes read
 * that form from the composition; the modifier and scaffold padding are passed straight through.
 */
package pelbevan.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.pelbevan.ui.FormScreenContent
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.LocalForm

class FormScaffold(
    private val form: Form,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        CompositionLocalProvider(LocalForm provides form) {
            FormScreenContent(modifier, paddingValues)
        }
    }
}
