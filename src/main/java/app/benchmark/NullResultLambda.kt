/*
 * Function that ignores its input and returns null, shared through one instance.
 */
package app.benchmark

class NullResultLambda : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? = null

  companion object {
    val instance = NullResultLambda()
  }
}
