/*
 * Wraps a summary in an OnSummaryChange event and passes it to the event callback.
 */
package app.chat.pelbevan

import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary

internal fun EmitSummaryJob(onEvent: (ViewEvent) -> Unit, summary: AggregatedPelbeVanSummary) {
  onEvent(ViewEvent.OnSummaryChange(summary = summary))
}
