/*
 * Field rule checking that text holding a number lies within the inclusive range min to max.
 */
package app.fields

import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule

class IntRangeRule(
  val min: Int, val max: Int
) : ValidationRule.Field<String>() {

  val rangeError = IntRangeError(min, max)
  override fun isValid(value: String?): ValidationError? {

    val valueAsString = value ?: return null

    // Null and text that does not parse as a number both pass this rule.
    val asBigDecimal = try {
      valueAsString.toBigDecimal()
    } catch (ignored: Exception) {
      return null
    }

    val min = min.toBigDecimal()
    val max = max.toBigDecimal()
    // Compared by value, so bounds are inclusive: with 1..10, "10" and "1.0" pass, "10.5" fails.
    if (asBigDecimal > max || asBigDecimal < min) {
      return rangeError
    }
    return null
  }

}
