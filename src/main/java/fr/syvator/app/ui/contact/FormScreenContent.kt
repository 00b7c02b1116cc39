/*
 * Makes the given Form available to the content in ContactComposableSingletons.Lambda1 through
 * LocalForm, so any composable beneath it that reads LocalForm.current gets this form.
 */
package fr.syvator.app.ui.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.LocalForm
import app.contact.ContactComposableSingletons

internal class FormScreenContent(
    private val form: Form,
) {
    @Composable
    operator fun invoke() {
        CompositionLocalProvider(LocalForm provides form, ContactComposableSingletons.Lambda1)
    }
}
