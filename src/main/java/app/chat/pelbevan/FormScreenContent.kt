package app.chat.pelbevan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import image.decode.p2_2
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
internal fun FormScreenContent(padding: PaddingValues) {
  // FormHostContent calls this inside a LocalForm provider holding the current form.
  FormScreen(p2_2.r(g_2.c), contentPadding = padding)
}
