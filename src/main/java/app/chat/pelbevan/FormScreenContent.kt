package app.chat.pelbevan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
internal fun FormScreenContent(padding: PaddingValues) {
  // FormHostContent calls this inside a LocalForm provider holding the current form.
  FormScreen(androidx.compose.foundation.layout.imePadding(SizeKt.FillWholeMaxSize), contentPadding = padding)
}
