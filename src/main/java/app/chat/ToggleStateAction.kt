/*
 * When invoked, flips the boolean in valueState and then sets stateHolder's p to true.
 */
package app.chat

class ToggleStateAction(
    val valueState: c1.p1_2<Boolean>,
    val stateHolder: q3.n_2,
) : () -> Unit {

    override fun invoke() {
        valueState.value = !valueState.value
        stateHolder.p = true
    }
}
