package app.chat;

import kotlin.jvm.functions.Function0;

public final class StateFactoryLambda implements Function0 {
    public final float minWidth;
    public final float minHeight;

    public StateFactoryLambda(float minWidth, float minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override
    public final Object invoke() {
        // Every call builds a new MicState from the two captured floats with true as the third
        // argument. No instance is reused.
        return new MicState(minWidth, minHeight, true);
    }
}
