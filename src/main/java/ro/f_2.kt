package ro

/**
 * The target of app/ui/attachment/ActionDispatcher2's kind 6, known only from that call: a holder whose action [k]
 * kind 6 hands, with the holder, to `a5.b_2.k`, returning what it gives (reading unconfirmed: no library class of
 * this form was pinned).
 */
class f_2(@JvmField val k: () -> Any?)
