package fragments

/**
 * Handed to a ListStateListener with each item addition or removal.
 */
interface ListStateCallback
