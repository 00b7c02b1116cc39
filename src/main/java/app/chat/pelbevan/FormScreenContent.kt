package app.chat.pelbevan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import image.decode.p2_2
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
internal fun FormScreenContent(padding: PaddingValues) {
  // FormHostContent calls this inside a LocalForm provider holding the current form.
  FormScreen(p2_2.r(SizeKt.FillWholeMaxSize), contentPadding = padding)
}
