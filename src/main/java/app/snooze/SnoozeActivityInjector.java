package app.snooze;

import fr.syvator.app.ui.snooze.SnoozeActivity;

/**
 * Injection entry point that BaseSnoozeActivity casts its component to and calls with itself.
 */
public interface SnoozeActivityInjector {
    void injectSnoozeActivity(SnoozeActivity snoozeActivity);
}
