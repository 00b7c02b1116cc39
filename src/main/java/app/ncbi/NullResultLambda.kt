package app.ncbi

// Content type provider that always yields null.
object NullResultLambda : (Any?) -> Nothing? {
   /**
    * Ignores its argument, so every call yields null whatever is passed.
    */
   override fun invoke(@Suppress("unused") result: Any?): Nothing? = null
}
