/*
 * Stores a timestamp, a label, an attachment, a content handler and flags. Each invoke call passes
 * them, along with the given composer, to PelbeVanInformationKt.showUpload and returns qk.f0_2.a.
 */
package pelbevan.ui;

import fr.syvator.app.domain.entities.BaseAttachmentImpl;

import j$.time.Instant;

public final class AttachmentDetailContent implements el.p_2 {
    public final Instant $timestamp;
    public final String $label;
    public final BaseAttachmentImpl $attachment;
    public final el.l_2 $content;
    public final int $$changed;

    public AttachmentDetailContent(Instant timestamp, String label, BaseAttachmentImpl attachment, el.l_2 content, int changed) {
        this.$timestamp = timestamp;
        this.$label = label;
        this.$attachment = attachment;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        c1.k_2 $composer = (c1.k_2) invokeComposer;
        ((Integer) invokeChanged).intValue();
        // Bit 0 is set on the stored flags before bm.a_2.n, so a stored 2 becomes 3.
        int localChanged = bm.a_2.n(this.$$changed | 1);
        PelbeVanInformationKt.showUpload(this.$timestamp, this.$label, this.$attachment, this.$content, $composer, localChanged);
        return qk.f0_2.a;
    }
}
