/*
 * Validation error for a number out of range, its message formatted with min and max.
 */
package app.fields

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError

class IntRangeError(min: Int, max: Int) : ValidationError() {

  override val error = StringResource(
    R.string.int_range_validation_error,
    kotlinx.collections.immutable.persistentListOf<java.io.Serializable>().addAll(listOf(min, max))
  )

}
