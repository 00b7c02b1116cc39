package a5

import ro.f_2

/**
 * Runs a holder's action for app/ui/attachment/ActionDispatcher2's kind 6 (`b_2.k(a, a.k)`), known only from that call
 * (reading unconfirmed: no library class of this form was pinned).
 */
object b_2 {
    /** Runs [action] under [owner]'s lock, so that two runs for one holder don't overlap, and returns its result. */
    @JvmStatic
    fun k(owner: f_2, action: () -> Any?): Any? = synchronized(owner) { action() }
}
