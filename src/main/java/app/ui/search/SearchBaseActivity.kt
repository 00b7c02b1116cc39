package app.ui.search

import app.hilt.base.ModalActivity
import fr.syvator.app.ui.search.SelectableSearchActivity

/**
 * Base of SelectableSearchActivity: a modal activity that the activity component injects through
 * [SharedPreferencesHelper] (its entry point's name).
 */
abstract class SearchBaseActivity : ModalActivity() {
    private var injected = false

    override fun inject() {
        // At most one injection per instance, however often inject is called.
        if (!injected) {
            injected = true
            (generatedComponent() as SharedPreferencesHelper).injectSelectableSearchActivity(this as SelectableSearchActivity)
        }
    }

    companion object {
        /** The extra SelectableSearchContract puts the search under. */
        const val ACTIVITY_IDENTIFIER_SOURCE = "search_data"
    }
}
