/*
 * Supplies the CreationExtras that ViewModelLazy passes to ViewModelProvider, falling back through
 * three sources in turn.
 */
package app.conference

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras if any, else the owner's default extras, else empty extras.
class CreationExtrasProvider(val extrasProvider: Function0<CreationExtras>?, val ownerProvider: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val provider = extrasProvider
        if (provider != null) {
            val extras = provider()
            if (extras != null) return extras
        }
        // The owner lazy is only forced when no extras function is set or it yields null; an owner
        // without a default factory gets CreationExtras.Empty.
        val owner = ownerProvider.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
