package app.conference

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the view model store of the lazily resolved owner.
class ViewModelStoreProvider(val ownerProvider: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    /**
     * The owner is resolved only when a store is first asked for, not at construction.
     */
    override fun invoke(): ViewModelStore = ownerProvider.value.viewModelStore
}
