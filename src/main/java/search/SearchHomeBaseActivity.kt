package search

import app.hilt.base.ModalActivity
import app.ui.search.SearchHomeInjector
import fr.syvator.app.ui.search.SearchHomeActivity

/**
 * Base of SearchHomeActivity: a modal activity that the activity component injects through [SearchHomeInjector].
 */
abstract class SearchHomeBaseActivity : ModalActivity() {
    private var injected = false

    override fun inject() {
        // At most one injection per instance, however often inject is called.
        if (!injected) {
            injected = true
            (generatedComponent() as SearchHomeInjector).injectSearchHomeActivity(this as SearchHomeActivity)
        }
    }
}
