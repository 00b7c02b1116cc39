/*
 * Renders the form screen filling the available space, with the given content padding plus padding
 * that keeps fields above the on-screen keyboard.
 */
package app.chat.pelbevan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
internal fun FormScreenContent(padding: PaddingValues) {
  FormScreen(Modifier.fillMaxSize().imePadding(), contentPadding = padding)
}
