package app.ui.search;

import fr.syvator.app.ui.search.SelectableSearchActivity;

/**
 * An entry point of the activity component (app.di2.AppComponentBase lists it): injects SelectableSearchActivity.
 */
public interface SharedPreferencesHelper {

    void injectSelectableSearchActivity(SelectableSearchActivity activity);
}
