/*
 * Derives a Boolean flow from a request state flow by collecting the source through a new
 * FilterStatusCollector for each collector.
 */
package app.conference

import app.ui.search.SlRequestState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterStatusFlow(val source: StateFlow<SlRequestState>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(FilterStatusCollector(collector))
  }
}
