package app.compose;

import kotlin.Unit;

// Restarts the image composable with the captured arguments.
public final class AsyncImageContentLambda implements kotlin.jvm.functions.Function2 {

    public final ExifStreamWrapper modelLambdaHost;

    public final String contentDescription;

    public final androidx.compose.ui.Modifier modifier;

    public final kotlin.jvm.functions.Function1 onStateChange;

    public final androidx.compose.ui.Alignment painterParams;

    public final androidx.compose.ui.layout.ContentScale contentScale;

    public final int changedFlags;

    public final int defaultFlags;

    public AsyncImageContentLambda(ExifStreamWrapper model, String contentDescription, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 onStateChange, androidx.compose.ui.Alignment painterParams, androidx.compose.ui.layout.ContentScale contentScale, int changedFlags, int defaultFlags) {
        this.modelLambdaHost = model;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.onStateChange = onStateChange;
        this.painterParams = painterParams;
        this.contentScale = contentScale;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Only the changed flags get bit 1 set before the call. The default flags are passed on
        // without it.
        int spreadBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int spreadBits2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        // Arguments are passed in the same order they were captured. Keep them aligned with the
        // target's parameter order.
        coil.compose.a_2.a(this.modelLambdaHost, this.contentDescription, this.modifier, this.onStateChange, this.painterParams, this.contentScale, composer, spreadBits, spreadBits2);
        return Unit.INSTANCE;
    }
}
