package de;

import app.thread.TagHandler;

/**
 * A tag handler's action under the job queue's shortened name (JobRetryTask): kind 1 asks the
 * handler to retry its jobs. Reading unconfirmed: no library holds a class of this form, and 1 is
 * the only kind its caller passes.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final TagHandler tagHandler;

    public d_2(int kind, TagHandler tagHandler) {
        this.kind = kind;
        this.tagHandler = tagHandler;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                tagHandler.retry();
                return;
            default:
                throw new IllegalStateException("No action of kind " + kind);
        }
    }
}
