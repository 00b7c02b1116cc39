package app.common

import kotlinx.coroutines.flow.SharingStarted

/** The sharing policy the view models' stateIn calls use: started at once, kept while the scope lives. */
object DispatchersIO {
    val sharingStarted: SharingStarted = SharingStarted.Eagerly
}
