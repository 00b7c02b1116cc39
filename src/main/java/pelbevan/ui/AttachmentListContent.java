/*
 * Has the same five stored values as AttachmentDetailContent but hands them to
 * PelbeVanInformationKt.showEvaluation, calling it once per invoke with the supplied composer.
 */
package pelbevan.ui;

import fr.syvator.app.domain.entities.BaseAttachmentImpl;

import j$.time.Instant;

public final class AttachmentListContent implements el.p_2 {
    public final Instant timestamp;
    public final String label;
    public final BaseAttachmentImpl attachment;
    public final el.l_2 content;
    public final int changed;

    public AttachmentListContent(Instant timestamp, String label, BaseAttachmentImpl attachment, el.l_2 content, int changed) {
        this.timestamp = timestamp;
        this.label = label;
        this.attachment = attachment;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        c1.k_2 composer = (c1.k_2)invokeComposer;
        ((Integer)invokeChanged).intValue();
        // The stored flags are ORed with 1 before bm.a_2.n: a stored 0 gives 1, and a stored 1
        // also gives 1.
        int localChanged = bm.a_2.n(changed | 1);
        Instant instant = timestamp;
        BaseAttachmentImpl attachment = this.attachment;
        el.l_2 content = this.content;
        // The label comes straight from its field while the other values pass through locals; all
        // five reach showEvaluation unchanged.
        PelbeVanInformationKt.showEvaluation(instant, label, attachment, content, composer, localChanged);
        return qk.f0_2.a;
    }
}
