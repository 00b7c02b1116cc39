/*
 * Composable lambda that renders a LabelField through LabelFieldSection with its captured modifier
 * and the Composer it receives, returning Unit.
 */
package app.invitations;

import androidx.compose.runtime.Composer;

import app.util.CodecLogUtils;
import io.github.brarotro.kotoseform.fields.LabelField;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InvitationLabelComposable implements Function2 {
    public final LabelField labelField;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final int flags;

    public InvitationLabelComposable(LabelField labelField, androidx.compose.ui.Modifier.Companion modifier, int flags) {
        this.labelField = labelField;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed only for its type check; its value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured flags get their low bit set before spreadBits, so flags 2 becomes 3; the
        // trailing 0 is passed as is.
        LabelFieldSectionKt.LabelFieldSection(this.labelField, this.modifier, composer, CodecLogUtils.spreadBits(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
