/*
 * Captures the arguments of a showArchiveDialog call so the Compose runtime can rerun that call
 * later with a new composer; invoke replays the stored enabled flag, label, two callbacks and
 * changed flags in their original order.
 */
package app.ui.form4;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.util.CodecLogUtils;

public final class FormFieldLambda implements Function2<Composer, Integer, Unit> {

    public final boolean enabled;

    public final String label;

    public final Function0 start;

    public final Function0 end;

    public final int changed;

    public FormFieldLambda(boolean enabled, String label, Function0 start, Function0 end, int changed) {
        this.enabled = enabled;
        this.label = label;
        this.start = start;
        this.end = end;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        boolean enabled = this.enabled;
        String str = this.label;
        Function0 function0 = this.start;
        Function0 function02 = this.end;
        // The lowest bit is set on the captured changed flags before they pass through spreadBits,
        // e.g. 4 becomes 5 while 5 stays 5.
        int i = this.changed | 1;
        PatientDetailsGenericKt.showArchiveDialog(enabled, str, function0, function02, composer, CodecLogUtils.spreadBits(i));
        return Unit.INSTANCE;
    }
}
