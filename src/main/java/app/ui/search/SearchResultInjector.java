package app.ui.search;

import fr.syvator.app.ui.search.SortActivity;

/**
 * An entry point of the activity component (app.di2.AppComponentBase lists it): injects SortActivity.
 */
public interface SearchResultInjector {

    void injectSortActivity(SortActivity activity);
}
