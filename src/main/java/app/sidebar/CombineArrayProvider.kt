/*
 * Returns a new array of nulls with one slot for each given flow.
 */
package app.sidebar

import kotlinx.coroutines.flow.Flow

private class CombineArrayProvider(private val flows: Array<Flow<*>>) : Function0<Array<out Any?>?> {
    override fun invoke() =
        arrayOfNulls<Any>(flows.size)
}
