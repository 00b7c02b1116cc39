/*
 * Adapts a Runnable to a Choreographer frame callback; doFrame runs it and discards the frame
 * timestamp, which is how ChoreographerExecutor runs its tasks.
 */
package render.frame;

import android.view.Choreographer;

public final class FrameRunnable implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        this.runnable.run();
    }
}
