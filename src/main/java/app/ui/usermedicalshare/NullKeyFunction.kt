package app.ui.usermedicalshare

/**
 * No content type for any item
 */
internal object NullKeyFunction : (Any?) -> Any? {
  /**
   * Ignores its argument; returns null for every input.
   */
  override operator fun invoke(index: Any?): Any? {
    return null
  }
}
