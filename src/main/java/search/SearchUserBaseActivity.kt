package search

import app.hilt.base.ModalActivity
import app.ui.search.SearchInjector
import fr.syvator.app.ui.search.SearchUserActivity

/**
 * Base of SearchUserActivity: a modal activity that the activity component injects through [SearchInjector].
 */
abstract class SearchUserBaseActivity : ModalActivity() {
    private var injected = false

    override fun inject() {
        // At most one injection per instance, however often inject is called.
        if (!injected) {
            injected = true
            (generatedComponent() as SearchInjector).injectSearchUserActivity(this as SearchUserActivity)
        }
    }
}
