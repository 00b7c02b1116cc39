/*
 * Makes the given Form the LocalForm for FormScreen, which is composed inside the provider so it
 * reads this form, not any outer one.
 */
package fr.syvator.app.ui.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
internal fun ContactFormContent(form: Form) {
    CompositionLocalProvider(LocalForm provides form) {
        FormScreen()
    }
}
