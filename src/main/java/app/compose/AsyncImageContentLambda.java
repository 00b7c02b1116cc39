/*
 * Holds the arguments of one image call so that a later invoke with a composer can repeat that
 * call, passing the stored values in their original order, the composer cast to c1.k_2, and two
 * converted flag words, then returning f0_2.a.
 */
package app.compose;

import qk.f0_2;

// Restarts the image composable with the captured arguments.
public final class AsyncImageContentLambda implements el.p_2 {

    /**
     * Passed as the first argument on every invoke, ahead of the description and modifier.
     */
    public final ExifStreamWrapper modelLambdaHost;

    public final String contentDescription;

    public final androidx.compose.ui.d_2 modifier;

    public final el.l_2 onStateChange;

    public final o1.b_2 painterParams;

    public final l2.h_2 contentScale;

    public final int changedFlags;

    public final int defaultFlags;

    public AsyncImageContentLambda(ExifStreamWrapper model, String contentDescription, androidx.compose.ui.d_2 modifier, el.l_2 onStateChange, o1.b_2 painterParams, l2.h_2 contentScale, int changedFlags, int defaultFlags) {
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
        c1.k_2 composer = (c1.k_2) composerArg;
        // Bit 0 is forced on in changedFlags before bm.a_2.n, whereas defaultFlags is converted as
        // stored; for example, changedFlags 6 is passed in as 7.
        int spreadBits = bm.a_2.n(this.changedFlags | 1);
        int spreadBits2 = bm.a_2.n(this.defaultFlags);
        coil.compose.a_2.a(this.modelLambdaHost, this.contentDescription, this.modifier, this.onStateChange, this.painterParams, this.contentScale, composer, spreadBits, spreadBits2);
        return f0_2.a;
    }
}
