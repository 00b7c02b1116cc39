/*
 * Builds a ViewModelLazy from the given class, key and providers, so nothing is created until
 * value is first read.
 */
package app.conference

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

object ViewModelLazyFactory {

    fun <VM : ViewModel> createViewModelLazy(fragment: androidx.fragment.app.Fragment, viewModelClass: KClass<VM>, key: String?, storeProducer: ViewModelStoreProvider, extrasProducer: CreationExtrasProvider, factoryProducer: DefaultViewModelFactoryProvider): ViewModelLazy<VM> = ViewModelLazy(viewModelClass, key, storeProducer, factoryProducer, extrasProducer)
}
