/*
 * An immutable pair of share lists, one for the assistant section and one for the user section.
 * copy replaces either list and keeps the other. Equality compares only the two lists.
 */
package app.braterel

class BrateRelState(
  val assistantShares: List<String> = emptyList(),
  val userShares: List<String> = emptyList()
) {
  fun copy(
    assistantShares: List<String> = this.assistantShares,
    userShares: List<String> = this.userShares
  ): BrateRelState = BrateRelState(assistantShares, userShares)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BrateRelState) return false
    return assistantShares == other.assistantShares && userShares == other.userShares
  }

  // the loading flag is always false, so its hash is folded in as a constant
  override fun hashCode(): Int =
    (false.hashCode() * 31 + assistantShares.hashCode()) * 31 + userShares.hashCode()

  /**
   * The printed labels differ from the property names and add a fixed loading=false.
   */
  override fun toString(): String =
    "State(loading=false, userMedicalShareUserToAssistant=$assistantShares, userMedicalShareUserToUser=$userShares)"
}
