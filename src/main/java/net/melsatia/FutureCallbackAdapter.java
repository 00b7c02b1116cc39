package net.melsatia;

import concurrent.BaseFuture;
import concurrent.SettableResult;

import http.HttpCall;
import http.HttpCallback;
import http.Response;

import java.io.IOException;

public final class FutureCallbackAdapter implements HttpCallback {
    public final SettableResult future;

    public FutureCallbackAdapter(SettableResult future) {
        this.future = future;
    }

    @Override
    public final void onFailure(HttpCall call, IOException iOException) {
        SettableResult result = this.future;
        // Wrapping the exception in Failure keeps it distinct from a normal value.
        BaseFuture.Failure failure = new BaseFuture.Failure(iOException);
        // The CAS from null succeeds only for the first outcome. A later callback or an already
        // set result is ignored, so completion runs once.
        if (BaseFuture.ATOMIC.casValue(result, null, failure)) {
            BaseFuture.complete(result);
        }
    }

    @Override
    public final void onResponse(HttpCall call, Response response) {
        SettableResult result = this.future;
        // The Response is stored as the value whatever its HTTP status.
        if (BaseFuture.ATOMIC.casValue(result, null, response)) {
            BaseFuture.complete(result);
        }
    }
}
