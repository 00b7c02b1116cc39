package app.ui2;

import fr.syvator.app.ui.MainActivity;

import update.EventData;

import update.EventListener;

/**
 * Reacts only to one event type from the update event stream.
 */
public final class MainActivityEventListener implements EventListener {

    public final MainActivity activity;

    public MainActivityEventListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Only type 11 shows the update snackbar; all other event types are ignored.
     */
    @Override
    public final void onEvent(EventData event) {
        if (event.getType() == 11) {
            this.activity.showAppUpdateSnackbar();
        }
    }
}
