/*
 * A flow collector that calls requestMoreData for each emitted true and ignores false.
 */
package app.form.pager

import kotlinx.coroutines.flow.FlowCollector

class PageLoadCollector(private val requestMoreData: () -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) requestMoreData()
    }
}
