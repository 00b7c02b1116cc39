package core

/**
 * Holds a single boolean flag.
 *
 * @param enabled The held flag.
 */
class ToggleState(val enabled: Boolean)
