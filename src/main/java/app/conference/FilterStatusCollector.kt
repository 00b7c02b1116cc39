/*
 * Maps each search request state to one Boolean and forwards it to the downstream collector, with
 * one emission for each incoming state.
 */
package app.conference

import app.ui.search.SlRequestState
import fr.syvator.app.domain.entities.search.request.VideoConferencingFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingSortType
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether the request lists terminated conferences, newest first.
 */
class FilterStatusCollector(val downstream: FlowCollector<Boolean>) : FlowCollector<SlRequestState> {
  override suspend fun emit(value: SlRequestState) {
    val filter: VideoConferencingFilter? = value.filters as? VideoConferencingFilter
    val firstSort: VideoConferencingSortType? = value.sort as? VideoConferencingSortType
    // True needs all four: a VideoConferencingFilter, a VideoConferencingSortType sort, status
    // Terminated without notEqual, and CREATED_DESCENDING. Any other filter or sort type, null
    // included, emits false.
    val result: Boolean = when (filter != null) {
      true -> firstSort != null && (filter.status == VideoConferencingStatus.Terminated && !filter.notEqual && firstSort == VideoConferencingSortType.CREATED_DESCENDING)
      false -> false
    }
    downstream.emit(result)
  }
}
