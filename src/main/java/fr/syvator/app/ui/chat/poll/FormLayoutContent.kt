/*
 * Puts the fragment view model's form into LocalForm for the composition below, then draws
 * FormContent with the padding it receives, so FormScreen runs inside that provider.
 */
package fr.syvator.app.ui.chat.poll

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.compose.LocalForm

class FormLayoutContent(
    private val fragment: NewPollFragment
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        CompositionLocalProvider(
            LocalForm provides fragment.viewModel.form
        ) {
            FormContent(paddingValues)()
        }
    }

}
