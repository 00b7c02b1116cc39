/*
 * A supplier whose kind picks what it builds: an executor from the factory for kind 0, or, for any
 * other kind, a Handler on a new background thread.
 */
package app.chat;

import android.os.Handler;
import android.os.HandlerThread;

import app.concurrent.ExecutorFactory;
import kotlin.jvm.functions.Function0;

public final class SchedulerSupplier implements Function0 {
    public final /* synthetic */ int kind;

    public /* synthetic */ SchedulerSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.kind != 0) {
            // Each call creates and starts a new thread, so repeated calls leave several threads
            // running. It is started before getLooper, which returns null for a thread that is not
            // alive.
            HandlerThread handlerThread = new HandlerThread("InAppScheduler", 10);
            handlerThread.start();
            return new Handler(handlerThread.getLooper());
        }
        // Kind 0 passes the fixed argument 0 to the factory.
        return ExecutorFactory.create(0);
    }
}
