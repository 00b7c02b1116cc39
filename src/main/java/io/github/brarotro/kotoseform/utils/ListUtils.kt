/*
 * Casts a list to a typed list only when every element has that type, otherwise null.
 */
package io.github.brarotro.kotoseform.utils

/**
 * List<Object>.asListOfType<String>() -> List<String>
 */
inline fun <reified T> List<*>.asListOfType(): List<T>? =
    if (all { it is T })
        @Suppress("UNCHECKED_CAST")
        this as List<T>
    else null
