package app.conference

// Returns the value of the wrapped provider.
class WrappedValueProvider(val wrapped: ValueProvider) : Function0<Any> {

    /**
     * Delegates on every call, so it yields the same instance as wrapped.
     */
    override fun invoke(): Any = wrapped.invoke()
}
