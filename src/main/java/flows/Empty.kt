package flows

/** The value a [FlowScope] without a handle gives (TeamActionRunnable's last kind). */
object Empty
