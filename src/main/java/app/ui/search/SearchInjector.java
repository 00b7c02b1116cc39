package app.ui.search;

import fr.syvator.app.ui.search.SearchUserActivity;

/**
 * An entry point of the activity component (app.di2.AppComponentBase lists it): injects SearchUserActivity.
 */
public interface SearchInjector {

    void injectSearchUserActivity(SearchUserActivity activity);
}
