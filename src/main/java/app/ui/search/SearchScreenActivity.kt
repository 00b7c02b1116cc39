package app.ui.search

import app.hilt.base.ModalActivity
import fr.syvator.app.ui.search.SortActivity

/**
 * Base of SortActivity: a modal activity that the activity component injects through
 * [SearchResultInjector]. Its companion names the extras the sort screen reads.
 */
abstract class SearchScreenActivity : ModalActivity() {
    private var injected = false

    override fun inject() {
        // At most one injection per instance, however often inject is called.
        if (!injected) {
            injected = true
            (generatedComponent() as SearchResultInjector).injectSortActivity(this as SortActivity)
        }
    }

    companion object {
        const val ACTIVITY_SORT_TITLE = "sort_title"
        const val ACTIVITY_SORT_IDENTIFIER = "sort_identifier"
        const val ACTIVITY_SORT_NAME = "sort_name"
        const val ACTIVITY_SORT_VALUES = "sort_values"
        const val ACTIVITY_SORT_LIST = "sort_list"
    }
}
