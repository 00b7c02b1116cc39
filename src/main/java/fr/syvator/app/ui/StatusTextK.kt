package fr.syvator.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.Unit
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Typography
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class StatusTextK(
  val text: String
) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
      // Same as StatusTextG except for style bodyMedium; keep the three calls in step.
      val style: TextStyle = MaterialTheme.typography.bodyMedium
      Text(text, style = style)
  }
}
