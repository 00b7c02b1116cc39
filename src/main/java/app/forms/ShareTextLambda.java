/*
 * Compose lambda adapter that draws ShareComposables.ToggleRow with the captured selected flag,
 * label, modifier and click callback, using the Composer from the first argument.
 */
package app.forms;

import fr.syvator.app.ui.videoconferencing.share.ShareComposables;

public final class ShareTextLambda implements el.p_2 {

    public final boolean selected;

    public final String label;

    public final androidx.compose.ui.d_2.a_2 modifier;

    public final el.l_2 onClick;

    public ShareTextLambda(
        boolean selected,
        String label,
        androidx.compose.ui.d_2.a_2 modifier,
        el.l_2 onClick,
        int callbackContext
    ) {
        super();
        this.selected = selected;
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Arguments must be a c1.k_2 and a non-null Integer, or the cast or the unboxing throws.
        final c1.k_2 composer = (c1.k_2) o;
        ((Integer) o2).intValue();

        final androidx.compose.ui.d_2.a_2 modifier = this.modifier;
        final el.l_2 onClick = this.onClick;

        ShareComposables.ToggleRow(selected, label, modifier, onClick, composer, bm.a_2.n(1));
        return qk.f0_2.a;
    }

}
