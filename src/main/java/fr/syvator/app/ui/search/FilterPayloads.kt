package fr.syvator.app.ui.search

import android.app.Activity
import android.os.Parcelable
import androidx.core.content.IntentCompat
import app.ui.search.FilterActivityPayload

/**
 * The intent extra under which the filter screen gets its list and filters (app.ui.search.FilterContract
 * puts it): "filter_data", the key under which the screen's filter view models read it from their
 * saved state.
 */
const val FILTER_PAYLOAD_EXTRA = "filter_data"

/** What [activity] was opened with: the list and its filters; null when the intent carries none. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Parcelable?> filterPayloadOf(activity: Activity): FilterActivityPayload<T>? =
    IntentCompat.getParcelableExtra(activity.intent, FILTER_PAYLOAD_EXTRA, FilterActivityPayload::class.java)
        as FilterActivityPayload<T>?
