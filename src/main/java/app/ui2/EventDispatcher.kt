package app.ui2

/**
 * STATE and EFFECT appear in no member and only tag implementations.
 */
fun interface EventDispatcher<STATE, EVENT, EFFECT : Any> {
    fun dispatch(event: EVENT)
}
