package app.conference

// Returns the captured value.
class ValueProvider(val value: m5.e_2) : Function0<Any> {

    /**
     * Returns the same instance on every call.
     */
    override fun invoke(): Any = value
}
