/*
 * Validates that a form group holds at least two response fields.
 */
package poll

import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule

class PollMinimumResponsesRule(
  private val group: io.github.brarotro.kotoseform.Group,
) : ValidationRule.Group(TwoResponsesMinimumError()) {
  /**
   * Only fields whose tag starts with "response-" count, and null tags are skipped; tags
   * "response-0" and "title" give 1, so error is returned.
   */
  override fun isValid(): ValidationError? =
    if (
      group.fields
        .count { field -> field.tag?.startsWith("response-") == true } < 2
    ) error else null
}
