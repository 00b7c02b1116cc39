/*
 * Function object that stores each FetchRequest it receives in a Compose state, then forwards it
 * to the optional callback.
 */
package app.search

import androidx.compose.runtime.MutableState
import render.frame.FetchRequest

class StateValueListener(val state: MutableState<FetchRequest>, val onChange: ((FetchRequest) -> Unit)?) : (FetchRequest) -> Unit {
    override fun invoke(request: FetchRequest) {
        state.value = request
        onChange?.invoke(request)
    }
}
