package flows

/** A running flow as a [FlowScope] holds it: [current] is its latest value. */
fun interface FlowHandle {
    fun current(): Any
}
