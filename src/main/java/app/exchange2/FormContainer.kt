/*
 * Renders a Form full-screen by providing it through LocalForm to FormScreen. imePadding keeps
 * content clear of the on-screen keyboard, and padding becomes the content padding.
 */
package app.exchange2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
fun FormContainer(form: Form, padding: PaddingValues) {
    CompositionLocalProvider(LocalForm provides form) {
        FormScreen(
            Modifier.fillMaxSize().imePadding(),
            contentPadding = padding
        )
    }
}
