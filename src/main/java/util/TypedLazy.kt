package util

/** A lazily computed value of type [T], computed once on first access. */
fun <T> typedLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
