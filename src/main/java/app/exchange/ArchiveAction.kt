/*
 * Closed set of actions for the archive screen: Load and SetArchiveMode.
 */
package app.exchange

sealed class ArchiveAction {
    data object Load : ArchiveAction()
    data object SetArchiveMode : ArchiveAction()
}
