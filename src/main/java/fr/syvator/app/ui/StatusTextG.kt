package fr.syvator.app.ui

import image.decode.i
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.Unit
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.TextKt

class StatusTextG(
  val text: String
) : Function3 {
  override fun g(
    itemScope: Any?,
    composer: Any?,
    changed: Any?
  ): Any {
    itemScope as i
    composer as Composer
    // Nothing changed and the composer allows skipping: reuse the previous content
    if (((changed as Number).toInt() and 0x11) == 16 && composer.v()) {
      composer.x()
    } else {
      // Style g is read from the value the composer provides for TypographyKt.LocalTypography, so it follows whatever
      // that provider supplies here.
      val style: TextStyle = (composer.m(TypographyKt.LocalTypography) as Typography).g
      TextKt.Text(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65534)
    }
    return Unit
  }
}
