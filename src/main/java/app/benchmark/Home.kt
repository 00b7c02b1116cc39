/*
 * Serializable object with no fields, so it encodes by its serial name alone.
 */
package app.benchmark

import kotlinx.serialization.Serializable

@Serializable
data object Home
