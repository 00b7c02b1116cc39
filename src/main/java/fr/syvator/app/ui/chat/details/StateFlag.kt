package fr.syvator.app.ui.chat.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** A flag that can be read now ([state]) and collected as it changes. */
class StateFlag(val state: StateFlow<Boolean>) : Flow<Boolean> by state
