/*
 * Forwards each context-available event to its owner's inject method, which injects the share
 * activity on the first call only.
 */
package app.share;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShareInjectionListener implements OnContextAvailableListener {
    public final ShareActivityBase owner;

    public ShareInjectionListener(ShareActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.owner.inject();
    }
}
