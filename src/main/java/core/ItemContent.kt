package core

/**
 * Holds a single boolean flag.
 *
 * @property enabled The held flag.
 */
internal class ItemContent(val enabled: Boolean)
