package accountdevice

import app.repository.RevokeSessionsContinuation
import app.repository.SessionDetailAction
import app.repository.invoke
import results.AppError
import results.Outcome

/** Runs the session list request, as AccountDevicesViewModel.load calls it. */
internal suspend fun SessionDetailAction.call() = invoke()

/** Sends the revoke request, as AccountDevicesViewModel's revokeSessions calls it. */
internal suspend fun RevokeSessionsContinuation.call() = invoke()

/** The failure of a call, null on success (AccountDevicesViewModel reads `call.error`). */
internal val Outcome<*>.error: AppError?
    get() = errorOrNull

/** The answer of a successful call, null on failure (AccountDevicesViewModel reads `call.data`). */
internal val <T> Outcome<T>.data: T?
    get() = dataOrNull

/** The error's text, as AccountDevicesViewModel.load shows it in its state. */
internal val AppError.errorMessage: String?
    get() = errorMessage()
