package app.sharing

import kotlinx.coroutines.flow.SharingStarted

/**
 * How the view models share their state flows: while the screen collects them, kept 5 seconds
 * after the last collector leaves so that a configuration change does not restart them.
 */
val defaultSharingStarted: SharingStarted = SharingStarted.WhileSubscribed(5_000)
