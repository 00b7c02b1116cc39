/*
 * Shows the form screen with the state's form provided through LocalForm, or a loading indicator
 * while the state holds no form.
 */
package app.chat.pelbevan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.search.LoadingIndicator
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
internal fun FormHostContent(
  state: State,
  padding: PaddingValues,
) {
  val form = state.form
  if (form != null) {
    CompositionLocalProvider(LocalForm provides form) { FormScreenContent(padding = padding) }
  } else {
    LoadingIndicator()
  }
}
