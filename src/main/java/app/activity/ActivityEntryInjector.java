package app.activity;

import fr.syvator.app.ui.about.AboutActivity;

/**
 * An entry point of the activity component (app.di2.AppComponentBase lists it): injects AboutActivity.
 */
public interface ActivityEntryInjector {

    void injectAboutActivity(AboutActivity activity);
}
