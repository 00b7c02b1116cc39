package app.share;

import kotlin.jvm.functions.Function0;

import app.util2.DispatcherHolder;

import render.frame.FetchRequest;

import state.ComposeStateUtils;

public final class ShareStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        // Each invocation builds a new FetchRequest and passes it to remember.
        return ComposeStateUtils.remember(new FetchRequest(7, 0L, null), DispatcherHolder.INSTANCE);
    }
}
