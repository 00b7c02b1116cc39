/*
 * Merges one flow per chan into a single flow of lists, re-filtering the latest value of every
 * chan each time any of them emits.
 */
package app.repository

import app.chat.hasUnread
import app.utils.toReadOnlyList
import fr.syvator.app.domain.entities.FullChan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedChansFlow(
	private val flows: Array<Flow<FullChan>>,
) : Flow<List<FullChan>> {
	override suspend fun collect(collector: FlowCollector<List<FullChan>>) {
		// No list is emitted until every source flow has emitted at least once.
		combine(flows.asIterable()) { flowsArray ->
			flowsArray.filterShareChans()
		}.collect(collector)
	}

	private fun Array<FullChan>.filterShareChans(): List<FullChan> {
		// Non-members are dropped first, so the exchange subchan lookup below only searches member
		// chans.
		val flows = toList().filter { it.isMember }
		return flows.filter { fullChan ->
			when {
				fullChan.unread.hasUnread() -> true

				// Archived chans are only kept when their exchange subchan has unread messages
				(fullChan.isArchived == true || fullChan.unread.isArchived) ->
					fullChan.exchangeSubchan != null &&
						flows.firstOrNull { it.slug == fullChan.exchangeSubchan }?.unread?.hasUnread() == true

				else -> true
			}
		}.toReadOnlyList()
	}
}
