package draganddrop

/**
 * A direction a row may be swiped in. app.ui.form2.DispatchFunction2 gives a [SwipeValue] an
 * anchor only when its direction is in the allowed set.
 */
enum class SwipeDirection {
    StartToEnd,
    EndToStart,
}
