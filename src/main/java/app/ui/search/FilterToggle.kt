package app.ui.search

/**
 * A filter's on/off toggle: its [key] is what the toggle callback is handed with the new checked
 * state (PrescriptionSeriesHandler kind 2).
 */
interface FilterToggle {
    val key: Any?
}
