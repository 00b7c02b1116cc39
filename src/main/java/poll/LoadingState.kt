/*
 * Immutable loading flag, false by default, printed as State(loading=...).
 */
package poll

public data class LoadingState(
    val loading: Boolean = false
) {
    override fun toString(): String = "State(loading=$loading)"
}
