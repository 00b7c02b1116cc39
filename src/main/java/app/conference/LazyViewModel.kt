package app.conference

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A view model of this fragment stored under [key], so that two of one class live side by side.
 */
inline fun <reified VM : ViewModel> Fragment.lazyViewModel(
    key: String,
    noinline extrasProducer: (() -> CreationExtras)? = null,
): Lazy<VM> {
    val owner = lazy(LazyThreadSafetyMode.NONE) { this }
    return ViewModelLazyFactory.createViewModelLazy(
        this,
        VM::class,
        key,
        ViewModelStoreProvider(owner),
        CreationExtrasProvider(extrasProducer, owner),
        DefaultViewModelFactoryProvider(this, owner),
    )
}
