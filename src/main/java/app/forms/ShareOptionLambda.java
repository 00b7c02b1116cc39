/*
 * Compose lambda adapter that draws ShareComposables.AnimatedSearchContent with the captured
 * enabled flag and both callbacks, using the Composer from the first argument.
 */
package app.forms;

import fr.syvator.app.ui.videoconferencing.share.ShareComposables;

public final class ShareOptionLambda implements el.p_2 {

    public final boolean enabled;

    public final el.l_2 onPrimary;

    public final el.l_2 onSecondary;

    public ShareOptionLambda(boolean enabled, el.l_2 onPrimary, el.l_2 onSecondary, int callbackContext) {
        super();
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Arguments must be a c1.k_2 and a non-null Integer, or the cast or the unboxing throws.
        final c1.k_2 composer = (c1.k_2) o;
        ((Integer) o2).intValue();
        final el.l_2 onPrimary = this.onPrimary;
        final el.l_2 onSecondary = this.onSecondary;

        ShareComposables.AnimatedSearchContent(enabled, onPrimary, onSecondary, composer, bm.a_2.n(7));
        return qk.f0_2.a;
    }

}
