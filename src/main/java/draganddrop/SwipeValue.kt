package draganddrop

/**
 * Where a swiped row rests: in place, or moved off towards the end or the start. The anchor
 * function app.ui.form2.DispatchFunction2 maps each value to a pixel offset.
 */
enum class SwipeValue {
    Settled,
    StartToEnd,
    EndToStart,
}
