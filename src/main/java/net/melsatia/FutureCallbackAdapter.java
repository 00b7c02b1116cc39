package net.melsatia;

import androidx.concurrent.futures.ResolvableFuture;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class FutureCallbackAdapter implements Callback {
    public final ResolvableFuture future;

    public FutureCallbackAdapter(ResolvableFuture future) {
        this.future = future;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        ResolvableFuture result = this.future;
        // setException wraps the exception in a Failure, which keeps it distinct from a normal
        // value. Only the first outcome is set: a later callback or an already set result is
        // ignored, so completion runs once.
        result.setException(iOException);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ResolvableFuture result = this.future;
        // The Response is stored as the value whatever its HTTP status.
        result.set(response);
    }
}
