package app.datasource2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionStateHolder {
    private val sessionState = MutableStateFlow(kotlinx.collections.immutable.persistentListOf())
    /**
     * Read-only view, so only this holder can change the state.
     */
    val sessionFlow = sessionState.asStateFlow()
}
