package app.announcement;

import fr.syvator.app.ui.announcement.AnnouncementActivity;

/**
 * An entry point of the activity component (app.di2.AppComponentBase lists it): injects AnnouncementActivity.
 */
public interface AnnouncementInjector {

    void injectAnnouncementActivity(AnnouncementActivity activity);
}
