/*
 * Draws the form screen for the form held in the view model state and provides that form through
 * LocalForm to the nested composables; nothing is drawn while the form is null.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.LocalForm

internal class ChatFormContent(
    private val state: State<EditChanInfoViewModel.State>,
) {

    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        val currentForm: Form? = state.value.form
        // Keyed on the form instance, so the remembered value changes only when the state holds a
        // different form.
        val form: Form? = remember(currentForm) { currentForm }
        if (form != null) {
            CompositionLocalProvider(LocalForm provides form) {
                FormScreenComposable(paddingValues)()
            }
        }
    }
}
