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

class StatusTextG(
  val text: String
) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
      // titleLarge is read from the theme's typography, so it follows whatever MaterialTheme
      // supplies here.
      val style: TextStyle = MaterialTheme.typography.titleLarge
      Text(text, style = style)
  }
}
