package app.common

/** Builds a value on first use, as Kotlin's lazy does (synchronized). */
object LazyFactory {
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
