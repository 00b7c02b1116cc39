/*
 * Keeps a painter with its modifier, description, alignment and scale, and on invoke casts the
 * first argument to c1.k_2 and passes everything to coil.compose.a_2.b in stored order, with the
 * composer next to last.
 */
package app.compose;

import coil.compose.AsyncImagePainter;

import qk.f0_2;

// Restarts the painter-based image composable with the captured arguments.
public final class AsyncImagePainterLambda implements el.p_2 {

    public final androidx.compose.ui.d_2 modifier;

    public final AsyncImagePainter painter;

    public final String contentDescription;

    public final o1.b_2 alignment;

    public final l2.h_2 contentScale;

    public final int changedFlags;

    public AsyncImagePainterLambda(androidx.compose.ui.d_2 modifier, AsyncImagePainter painter, String contentDescription, o1.b_2 alignment, l2.h_2 contentScale, int changedFlags) {
        this.modifier = modifier;
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c1.k_2 composer = (c1.k_2) composerArg;
        // Only one flag word exists here; bit 0 is set before conversion, so changedFlags 4 goes
        // in as 5.
        int spreadBits = bm.a_2.n(this.changedFlags | 1);
        coil.compose.a_2.b(this.modifier, this.painter, this.contentDescription, this.alignment, this.contentScale, composer, spreadBits);
        return f0_2.a;
    }
}
