package app.search

/** How AnimatedPanel animates its bottom content: FIRST fades and scales it, SECOND fades and sizes it. */
enum class PanelState {
    FIRST,
    SECOND,
}
