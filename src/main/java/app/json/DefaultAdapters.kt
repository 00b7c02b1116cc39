/*
 * Registers the app's standard Moshi adapters on a builder; addAdapters adds each entry in list
 * order and returns the same builder for chaining.
 */
package app.json

import com.squareup.moshi.Moshi
import fr.syvator.app.domain.adapter.DateAdapter
import fr.syvator.app.domain.adapter.SentryEventAdapter
import fr.syvator.app.domain.adapter.SnoozeHoursAdapter
import fr.syvator.app.domain.adapter.StrResAdapter
import fr.syvator.app.domain.entities.search.InvitationSearchListSortType

@JvmField
val builtInAdapters = listOf<Any>(
    DateAdapter,
    SnoozeHoursAdapter,
    SentryEventAdapter,
    StrResAdapter,
    InvitationSearchListSortType.Adapter
)

/**
 * Passing another list replaces the defaults rather than adding to them.
 */
fun Moshi.Builder.addAdapters(adapters: List<Any> = builtInAdapters): Moshi.Builder = apply {
    adapters.forEach { add(it) }
}
