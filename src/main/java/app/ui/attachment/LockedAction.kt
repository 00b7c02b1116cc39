package app.ui.attachment

/**
 * The target of ActionDispatcher2's kind 6, its one user: a holder of the action [k] that kind 6 runs
 * through [LockedActionRunner].
 */
class LockedAction(@JvmField val k: () -> Any?)

/** Runs a [LockedAction]'s action for ActionDispatcher2's kind 6. */
object LockedActionRunner {
    /** Runs [action] under [owner]'s lock, so that two runs for one holder don't overlap, and returns its result. */
    @JvmStatic
    fun k(owner: LockedAction, action: () -> Any?): Any? = synchronized(owner) { action() }
}
