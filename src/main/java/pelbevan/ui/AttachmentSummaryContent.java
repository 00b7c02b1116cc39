/*
 * Captures a title, an Instant and a subtitle, and calls PelbeVanInformationKt.showValidation with
 * them and the composer each time invoke runs.
 */
package pelbevan.ui;

import j$.time.Instant;

public final class AttachmentSummaryContent implements el.p_2 {
    public final String title;
    public final Instant timestamp;
    public final String subtitle;

    public AttachmentSummaryContent(String title, Instant timestamp, String subtitle, int unused) {
        this.title = title;
        this.timestamp = timestamp;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        c1.k_2 composer = (c1.k_2)invokeComposer;
        ((Integer)invokeChanged).intValue();
        // The constructor's int is not kept, so bm.a_2.n always gets 1.
        int changed = bm.a_2.n(1);
        Instant instant = timestamp;
        String str = subtitle;
        PelbeVanInformationKt.showValidation(title, instant, str, composer, changed);
        return qk.f0_2.a;
    }
}
