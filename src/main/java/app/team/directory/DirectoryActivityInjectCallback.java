/*
 * Forwards each context-available event to DirectoryActivityBase.inject. That method's own flag
 * stops a repeated event from injecting twice.
 */
package app.team.directory;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class DirectoryActivityInjectCallback implements OnContextAvailableListener {
    public final DirectoryActivityBase activity;

    public DirectoryActivityInjectCallback(DirectoryActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context owner) {
        this.activity.inject();
    }
}
