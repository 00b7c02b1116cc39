/*
 * Runs PhoneFieldPreview again with a given composer, passing the captured changed mask with its
 * lowest bit set through the same conversion the other phone field wrappers use; nothing else is
 * captured.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt;

public final class PhoneFieldPreviewLambda implements el.p_2 {
    public final int changed;

    public PhoneFieldPreviewLambda(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) changed).intValue();
        PhoneFieldKt.PhoneFieldPreview(composer, bm.a_2.n(this.changed | 1));
        return qk.f0_2.a;
    }
}
