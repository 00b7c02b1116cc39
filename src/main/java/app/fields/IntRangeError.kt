package app.fields

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError
import zn.h_2

class IntRangeError(min: Int, max: Int) : ValidationError() {

  /**
   * The message arguments are min, then max, in that order.
   */
  override val error = StringResource(
    R.string.int_range_validation_error,
    h_2.n.addAll_2(listOf(min, max))
  )

}
