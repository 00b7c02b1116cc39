/*
 * Contract for turning a model of type T into V, given an ExifStreamWrapper whose context
 * implementations may read.
 */
package app.mapper

import app.image.ExifStreamWrapper

interface Mapper<T : Any, out V> {

	fun map(model: T, options: ExifStreamWrapper): V
}
