/*
 * Runs submitted tasks on the next display frame by posting each one to the given Choreographer
 * inside a FrameRunnable. Each execute call posts its own one-shot frame callback.
 */
package render.frame;

import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class ChoreographerExecutor implements Executor {
    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.choreographer.postFrameCallback(new FrameRunnable(runnable));
    }
}
