/*
 * Supplies the view-model store of a lazily resolved owner; the owner is resolved on the first
 * call.
 */
package fr.syvator.app.ui.vidal

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class StoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
