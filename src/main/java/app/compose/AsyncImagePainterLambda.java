package app.compose;

import coil.compose.AsyncImagePainter;

import kotlin.Unit;

// Restarts the painter-based image composable with the captured arguments.
public final class AsyncImagePainterLambda implements kotlin.jvm.functions.Function2 {

    public final androidx.compose.ui.Modifier modifier;

    public final AsyncImagePainter painter;

    public final String contentDescription;

    public final androidx.compose.ui.Alignment alignment;

    public final androidx.compose.ui.layout.ContentScale contentScale;

    public final int changedFlags;

    public AsyncImagePainterLambda(androidx.compose.ui.Modifier modifier, AsyncImagePainter painter, String contentDescription, androidx.compose.ui.Alignment alignment, androidx.compose.ui.layout.ContentScale contentScale, int changedFlags) {
        this.modifier = modifier;
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Bit 1 is set on the captured flags before they are passed to the painter overload.
        int spreadBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        coil.compose.a_2.b(this.modifier, this.painter, this.contentDescription, this.alignment, this.contentScale, composer, spreadBits);
        return Unit.INSTANCE;
    }
}
