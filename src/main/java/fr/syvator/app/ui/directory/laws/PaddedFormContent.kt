/*
 * Exposes the view model's lawsForm as LocalForm for FormScreenContent and forwards the scaffold
 * padding, so the sheet must assign lawsForm before this composes.
 */
package fr.syvator.app.ui.directory.laws

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.compose.LocalForm

internal class PaddedFormContent(private val laws: AddLaws) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        CompositionLocalProvider(LocalForm provides laws.viewModel.lawsForm) {
            FormScreenContent(padding).invoke()
        }
    }
}
