package app.ui.usermedicalshare

import fr.syvator.app.domain.entities.IAggregatedLightUser

/**
 * Content type of the item at the given index
 */
internal class ItemKeyFunction(
  private val key: NullKeyFunction,
  private val list: List<IAggregatedLightUser>,
) : (Any?) -> Any? {
  override operator fun invoke(index: Any?): Any? {
    // The index must be an Int within list bounds, or this throws.
    return key(list[index as Int])
  }
}
