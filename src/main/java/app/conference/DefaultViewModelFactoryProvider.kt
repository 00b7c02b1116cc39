package app.conference

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Prefers the owner's default factory, else takes the default factory of the captured value.
class DefaultViewModelFactoryProvider(
    val defaultFactory: androidx.fragment.app.Fragment,
    val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = owner.value
        // defaultFactory is only used when the owner does not implement
        // HasDefaultViewModelProviderFactory.
        return owner.takeIf { it is HasDefaultViewModelProviderFactory }?.let {
            (it as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        } ?: defaultFactory.defaultViewModelProviderFactory
    }
}
