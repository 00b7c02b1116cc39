/*
 * Renders a snooze form by providing the given form through LocalForm to the library's FormScreen.
 */
package app.snooze2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm

/** Renders the snooze screen. */
@Composable
public fun SnoozeFormScreen(form: Form, padding: PaddingValues) {
    // FormScreen gets no form argument here, so it reads the form provided for this subtree.
    CompositionLocalProvider(LocalForm provides form) { FormScreen(contentPadding = padding) }
}
