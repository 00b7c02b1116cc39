package pelbevan.ui;

import java.time.Instant;

public final class AttachmentSummaryContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final Instant timestamp;
    public final String subtitle;

    /**
     * The trailing int is not stored; invoke passes a fixed 1 to androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, so no caller flags
     * reach showValidation.
     */
    public AttachmentSummaryContent(String title, Instant timestamp, String subtitle, int unused) {
        this.title = title;
        this.timestamp = timestamp;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)invokeComposer;
        ((Integer)invokeChanged).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Instant instant = timestamp;
        String str = subtitle;
        PelbeVanInformationKt.showValidation(title, instant, str, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
