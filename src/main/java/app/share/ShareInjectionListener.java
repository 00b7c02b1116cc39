package app.share;

import activity.ActivityContext;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Forwards the context-available callback to owner.inject(). The owner ignores repeats.
 */
public final class ShareInjectionListener implements OnContextAvailableListener {
    public final ShareActivityBase owner;

    public ShareInjectionListener(ShareActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(ActivityContext context) {
        this.owner.inject();
    }
}
