package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.lifecycle.withCreationCallback

/** Creation extras that carry a Hilt view model's creation callback, for the Java lambdas that build them. */
object CreationCallbacks {

    /**
     * [extras] with [callback] as the creation callback: Hilt hands it the view model's assisted
     * factory, and the view model it returns is the one created.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun attachCallback(extras: CreationExtras, callback: Function1<*, *>): CreationExtras =
        extras.withCreationCallback(callback as (Any?) -> ViewModel)
}
