package fr.syvator.app.ui.search

import android.app.Activity
import android.os.Parcelable
import androidx.core.content.IntentCompat
import app.ui.search.FilterActivityPayload

/** The intent extra under which the filter screen gets its list and filters (app.ui.search.FilterContract puts it). */
const val FILTER_PAYLOAD_EXTRA = "payload"

/** What [activity] was opened with: the list and its filters; null when the intent carries none. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Parcelable?> filterPayloadOf(activity: Activity): FilterActivityPayload<T>? =
    IntentCompat.getParcelableExtra(activity.intent, FILTER_PAYLOAD_EXTRA, FilterActivityPayload::class.java)
        as FilterActivityPayload<T>?
