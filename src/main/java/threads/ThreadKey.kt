package threads

/**
 * A thread's key. Two keys stand for the same thread when their [value]s are equal (the form
 * lambdas match keys on value alone).
 */
class ThreadKey(val value: String)
