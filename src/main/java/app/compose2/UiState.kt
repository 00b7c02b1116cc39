/*
 * Holds immutable screen state with an admin flag and the current tab index, defaulting to a
 * non-admin user on tab 0.
 */
package app.compose2

data class UiState(val isAdmin: Boolean = false, val currentTab: Int = 0)
