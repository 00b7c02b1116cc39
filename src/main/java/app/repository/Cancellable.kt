package app.repository

/**
 * Something that can report whether it has been cancelled.
 */
interface Cancellable {

    /**
     * @return true if cancelled, false otherwise
     */
    fun isCancelled(): Boolean
}
