package app.nav.destinations

import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStoreProvider 接口按 id 提供 ViewModelStore 实例。
 */
interface ViewModelStoreProvider {
    /**
     * 返回与给定 id 对应的 ViewModelStore。
     */
    fun getViewModelStore(id: String): ViewModelStore
}
