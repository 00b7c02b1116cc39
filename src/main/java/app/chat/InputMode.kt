package app.chat

/** Which panel the chat input shows under its buttons: none, or the input style picker. */
enum class InputMode {
    NONE,
    INPUT_STYLE,
}
