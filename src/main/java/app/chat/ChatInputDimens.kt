package app.chat

/**
 * Sizes of the chat's input bar, in dp as plain numbers (its users wrap them in `Dp`): [buttonSize] is the side of
 * its round buttons (the mic's lock, which [ConstrainBottomOffset] places and lifts by half of it).
 */
object ChatInputDimens {
    const val buttonSize: Float = 24f
}
