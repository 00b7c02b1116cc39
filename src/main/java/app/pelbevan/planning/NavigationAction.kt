/*
 * Navigation events sent to the screen; PopBackStack is the single case.
 */
package app.pelbevan.planning

sealed class NavigationAction {
    data object PopBackStack : NavigationAction()
}
