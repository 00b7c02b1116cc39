package fr.syvator.app.ui.chat

import androidx.compose.runtime.snapshotFlow

/**
 * Collects input text changes and saves them as the draft of the current chat.
 */
internal suspend fun ChatViewModel.collectInputText() {
    // snapshotFlow emits only when the read text changes, and this collection never completes on
    // its own.
    snapshotFlow { inputText.text }
        .collect(InputTextCollector(this))
}
