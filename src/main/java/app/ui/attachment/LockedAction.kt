package app.ui.attachment

/**
 * The target of ActionDispatcher2's kind 6, known only from that call: a holder of the action [k] that kind 6 runs
 * through [LockedActionRunner] (reading unconfirmed: the first commit names the two `ro.f_2` and `a5.b_2`, shrunk
 * names that no library class on the class path matches).
 */
class LockedAction(@JvmField val k: () -> Any?)

/** Runs a [LockedAction]'s action for ActionDispatcher2's kind 6 (`b_2.k(a, a.k)` in the first commit). */
object LockedActionRunner {
    /** Runs [action] under [owner]'s lock, so that two runs for one holder don't overlap, and returns its result. */
    @JvmStatic
    fun k(owner: LockedAction, action: () -> Any?): Any? = synchronized(owner) { action() }
}
