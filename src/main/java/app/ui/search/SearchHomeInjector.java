package app.ui.search;

import fr.syvator.app.ui.search.SearchHomeActivity;

/**
 * An entry point of the activity component (app.di2.AppComponentBase lists it): injects SearchHomeActivity.
 */
public interface SearchHomeInjector {

    void injectSearchHomeActivity(SearchHomeActivity activity);
}
