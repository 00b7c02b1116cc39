/*
 * Turns each collected list into one string and forwards it to the wrapped string collector.
 */
package app.benchmark

import kotlinx.coroutines.flow.FlowCollector

internal class ListMapCollector<T>(
    val flow: FlowCollector<String>,
    val items: List<String>
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // Each item gets all values appended and is cut to 16 characters: item "ab" with [1, 2]
        // gives "ab12".
        val subListMap = items.map { (it + value.joinToString("")).take(16) }
        val customMap = subListMap.take(16)
        val join = customMap.joinToString()
        flow.emit(join)
    }
}
