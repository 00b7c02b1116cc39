package pelbevan.ui;

import fr.syvator.app.domain.entities.BaseAttachmentImpl;

import java.time.Instant;

/**
 * Holds the arguments of one showEvaluation call so it can be run again with a new composer.
 */
public final class AttachmentListContent implements kotlin.jvm.functions.Function2 {
    public final Instant timestamp;
    public final String label;
    public final BaseAttachmentImpl attachment;
    public final kotlin.jvm.functions.Function1 content;
    public final int changed;

    public AttachmentListContent(Instant timestamp, String label, BaseAttachmentImpl attachment, kotlin.jvm.functions.Function1 content, int changed) {
        this.timestamp = timestamp;
        this.label = label;
        this.attachment = attachment;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)invokeComposer;
        ((Integer)invokeChanged).intValue();
        // Bit 0 of the stored flags is set, e.g. 6 becomes 7; invokeChanged is read but unused.
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Instant instant = timestamp;
        BaseAttachmentImpl attachment = this.attachment;
        kotlin.jvm.functions.Function1 content = this.content;
        PelbeVanInformationKt.showEvaluation(instant, label, attachment, content, composer, localChanged);
        return kotlin.Unit.INSTANCE;
    }
}
