package app.prescription.documents

/**
 * Load state that ObserveStateEffect reacts to.
 */
enum class AsyncState {
    Ready,
}
