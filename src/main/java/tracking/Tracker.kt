package tracking

import timber.log.Timber

/** The usage tracking of a screen: each [TrackingEvent] is written to the app's log. */
class Tracker {
    fun track(event: TrackingEvent) {
        Timber.i("track %s", event.name)
    }
}
