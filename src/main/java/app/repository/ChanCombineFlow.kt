/*
 * Turns several flows of optional chans into one flow of display lists, recomputed whenever any
 * source flow emits. Each combined snapshot drops nulls and non-member chans, then drops archived
 * chans with nothing unread. The exception is a chan whose subchan, found among the member chans,
 * still has unread content. Top chans referenced but absent from the snapshot are queued for
 * loading through the repository before the list is emitted.
 */
package app.repository

import app.utils.toReadOnlyList as toDisplayList
import app.chat.isRead
import fr.syvator.app.domain.entities.FullChan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

internal class ChanCombineFlow(private val flows: Array<Flow<FullChan?>>, private val chanRepository: ChanRepository, private val currentUserId: String) : Flow<List<FullChan>> {

    override suspend fun collect(collector: FlowCollector<List<FullChan>>) {
        // A fresh continuation is built on every collection, so separate collectors do not share
        // one.
        val continuation = ChanCombineContinuation(chanRepository, currentUserId)
        combineTransform<FullChan?, List<FullChan>>(*flows) { chans -> continuation(this, chans) }.collect(collector)
    }

    private class ChanCombineContinuation(private val chanRepository: ChanRepository, private val currentUserId: String) {

        suspend operator fun invoke(collector: FlowCollector<List<FullChan>>, chans: Array<FullChan?>) {
            val results = chans.filterNotNull().toMutableList()

            val qualities = results.filter { it.isMember }

            val filtered = ArrayList<FullChan>()
            val missing = ArrayList<String>()

            for (chan in qualities) {
                // Skip archived chans with nothing unread, unless their subchan still has something unread
                val shouldDrop = chan.unread.isRead() && (chan.isArchived == true || chan.unread.isArchived)
                if (shouldDrop) {
                    // Drops the chan when it has no subchan slug or when no member chan has that
                    // slug. It is also dropped when the found subchan's unread is null or read;
                    // for example, with an unread subchan the chan is kept.
                    val noParentToDisplay = chan.exchangeSubchan == null || qualities.firstOrNull { subChan -> subChan.slug == chan.exchangeSubchan }?.unread.let { it == null || it.isRead() }
                    if (noParentToDisplay) {
                        continue
                    }
                }

                val topChan = chan.exchangeTopchan
                // Dropped chans never reach this check. A slug is added once for each kept chan
                // that references it, so two chans sharing a missing top chan queue it twice.
                if (topChan != null && qualities.none { it.slug == topChan }) missing.add(topChan)
                filtered.add(chan)
            }

            // Queuing happens before the emit, so the emitted list still lacks the missing top
            // chans.
            if (missing.isNotEmpty()) chanRepository.queueMissingChans(currentUserId, missing)

            collector.emit(filtered.toDisplayList())
        }
    }
}
