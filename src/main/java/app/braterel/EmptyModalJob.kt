package app.braterel

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * A fresh parent job for a group of launches that is cancelled as a whole and then replaced; a
 * failing child leaves its siblings running.
 */
fun createEmptyModal(): CompletableJob = SupervisorJob()
