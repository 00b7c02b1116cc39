package app.fields

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.unit.dp

/**
 * A field without a value, used only for its view; a NaN start padding falls back to the
 * theme's default padding.
 */
class PaddedViewField(
  val paddingStart: Float = Float.NaN,
  val paddingTop: Float = 8f
) : Field<Unit>(null) {

  val paddingEnd = DividerDefaults.Thickness

  /**
   * NaN is never equal to anything, so the check must use isNaN.
   */
  override var view: @Composable () -> Unit = {
    val start = if (paddingStart.isNaN()) {
      LocalKotosePaddings.current.defaultPadding.value
    } else {
      paddingStart
    }

    HorizontalDivider(
      Modifier.padding(
        horizontal = start.dp, vertical = paddingTop.dp
      ),
      paddingEnd
    )
  }

  /**
   * The field carries no value, so a base value is ignored.
   */
  override fun setBaseValue(value: Any?) {}
}
