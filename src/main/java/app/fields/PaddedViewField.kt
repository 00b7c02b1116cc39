package app.fields

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings
import z0.e7_2
import androidx.compose.material3.DividerKt

/**
 * A field without a value, used only for its view; a NaN start padding falls back to the
 * theme's default padding.
 */
class PaddedViewField(
  val paddingStart: Float = Float.NaN,
  val paddingTop: Float = 8f
) : Field<Unit>(null) {

  val paddingEnd = e7_2.a

  /**
   * NaN is never equal to anything, so the check must use isNaN.
   */
  override var view: @Composable () -> Unit = {
    val start = if (paddingStart.isNaN()) {
      LocalKotosePaddings.current.defaultPadding.value
    } else {
      paddingStart
    }

    DividerKt.HorizontalDivider(
      androidx.compose.foundation.layout.PaddingKt.padding(
        Modifier,
        start, paddingTop
      ),
      paddingEnd
    )
  }

  /**
   * The field carries no value, so a base value is ignored.
   */
  override fun setBaseValue(value: Unit?) {}
}
