package fr.syvator.app.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared between MainActivity and the chat screens: each click on the toolbar header emits Unit.
 */
class MainActivityChatFragmentSharedVM : ViewModel() {
    val mutableState = MutableSharedFlow<Unit>()
}
