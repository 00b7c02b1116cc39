/*
 * Holds whether chan creation is allowed, false by default.
 */
package app.chan.form

data class UiState(val canCreateChan: Boolean = false)
