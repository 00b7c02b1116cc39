package app.conference

import app.ui.search.SlRequestState
import io.v1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterStatusFlow(val source: v1_2<SlRequestState>) : Flow<Boolean> {
  /**
   * Each collection starts a new collection of source, mapping every state to one Boolean.
   */
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(FilterStatusCollector(collector))
  }
}
