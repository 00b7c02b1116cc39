package app.data.repository

import app.repository.TrackNotificationUpdateContinuation
import app.repository.TrackRepository
import results.Outcome

/** Runs [update] off the main thread; a failure is its outcome (app.ui.chat.UpdateChanNotificationCoroutine). */
suspend fun TrackRepository.runInDispatcher(update: ChanNotificationUpdateContinuation): Outcome<Unit> =
    app.repository.runInDispatcher(this) { update() }

/** Runs [update] off the main thread; a failure is its outcome (app.ui.chat.UpdateUserNotificationCoroutine). */
suspend fun TrackRepository.runInDispatcher(update: TrackNotificationUpdateContinuation): Outcome<Unit> =
    app.repository.runInDispatcher(this) { update() }
