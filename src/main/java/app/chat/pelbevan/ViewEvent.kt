/*
 * Events dispatched to the view model; OnSummaryChange carries a new summary.
 */
package app.chat.pelbevan

import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary

sealed class ViewEvent {
  data class OnSummaryChange(val summary: AggregatedPelbeVanSummary) : ViewEvent()
}
