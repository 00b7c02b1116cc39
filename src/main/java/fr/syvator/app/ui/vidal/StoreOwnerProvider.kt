/*
 * Returns the fragment from its FragmentProvider as the ViewModelStoreOwner used for view-model
 * lookup.
 */
package fr.syvator.app.ui.vidal

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProvider(private val fragment: FragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment()
}
