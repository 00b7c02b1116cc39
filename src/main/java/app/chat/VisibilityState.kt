package app.chat

/** Whether the chat's jump-to-bottom button is shown ([ShowJumpToBottom]'s transition states). */
enum class VisibilityState {
    VISIBLE,
    GONE,
}
