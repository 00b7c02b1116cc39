package app.conference

// Returns the captured value.
class ValueProvider(val value: androidx.fragment.app.Fragment) : Function0<Any> {

    /**
     * Returns the same instance on every call.
     */
    override fun invoke(): Any = value
}
