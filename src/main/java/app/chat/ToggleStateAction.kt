package app.chat

class ToggleStateAction(
    val valueState: androidx.compose.runtime.MutableState<Boolean>,
    val stateHolder: androidx.constraintlayout.compose.ConstraintSetForInlineDsl,
) : () -> Unit {

    override fun invoke() {
        valueState.value = !valueState.value
        // Set after the flip on every toggle, whatever the new value.
        stateHolder.p = true
    }
}
