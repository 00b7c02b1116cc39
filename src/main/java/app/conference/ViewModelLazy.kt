/*
 * Resolves a view model on the first read of value by asking the store, factory and extras
 * providers and calling ViewModelProvider.get. It then caches the instance in viewModel, so later
 * reads skip the providers. The key is the given one, or a default built from the class name.
 */
package app.conference

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelLazy<VM : ViewModel>(
    val viewModelClass: KClass<VM>,
    val key: String?,
    val storeProvider: ViewModelStoreProvider,
    val factoryProvider: Function0<ViewModelProvider.Factory>,
    val extrasProvider: CreationExtrasProvider
) : Lazy<VM> {
    var viewModel: VM? = null

    override val value: VM
        get() {
            var current: VM? = viewModel
            if (current == null) {
                val localStore: ViewModelStore = storeProvider()
                val localFactory: ViewModelProvider.Factory = factoryProvider()
                val localExtras: CreationExtras = extrasProvider()
                if (key != null) {
                    current = androidx.lifecycle.ViewModelProvider(localStore, localFactory, localExtras).get(key, viewModelClass)
                    viewModel = current
                } else {
                    // For a class com.example.HomeViewModel the key becomes
                    // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.HomeViewModel";
                    // a null qualifiedName, as for local or anonymous classes, throws.
                    val canonicalName: String = viewModelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    current = androidx.lifecycle.ViewModelProvider(localStore, localFactory, localExtras).get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, viewModelClass)
                    viewModel = current
                }
            }
            return current
        }

    /**
     * This is false until a read of value has stored an instance.
     */
    override fun isInitialized(): Boolean = viewModel != null
}
