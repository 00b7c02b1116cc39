/*
 * Shows the form screen with the given content padding, plus imePadding so the fields move above
 * the on-screen keyboard.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.imePadding
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
fun FormContentLambda(formState: PaddingValues) {
    FormScreen(Modifier.imePadding(), contentPadding = formState)
}
