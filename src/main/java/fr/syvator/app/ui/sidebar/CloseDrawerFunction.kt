/*
 * Closes the drawer only when the fragment's activity is a MainActivity; otherwise it does
 * nothing.
 */
package fr.syvator.app.ui.sidebar

import fr.syvator.app.ui.MainActivity

class CloseDrawerFunction(private val fragment: SideBarFragment) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? MainActivity)?.closeDrawer()
    }
}
