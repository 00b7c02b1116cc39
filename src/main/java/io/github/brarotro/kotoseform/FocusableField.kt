package io.github.brarotro.kotoseform

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import io.github.brarotro.kotoseform.dsl.FieldDslMarker

/**
 * A Field which can receive focus.
 */
@FieldDslMarker
public abstract class FocusableField<ValueType>(
    tag: String?,
) : Field<ValueType>(tag) {
    /**
     * Null until a focus state is passed to setFocusState.
     */
    private val focusStore = mutableStateOf<FocusState?>(null)

    /**
     * [State] of the Focus of a FocusableField.
     */
    public val focusState: State<FocusState?> get() = focusStore

    /**
     * [FocusRequester] for the Field.
     */
    public val requester: FocusRequester = FocusRequester()

    /**
     * Stores the current focus state of the Field.
     */
    public fun setFocusState(state: FocusState?) {
        // Stores the state as given, including null, so readers of focusState recompose.
        focusStore.value = state
    }
}
