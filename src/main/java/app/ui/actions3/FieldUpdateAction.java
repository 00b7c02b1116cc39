/*
 * Compose callback that renders the captured field with a composable chosen by the mode fixed at
 * construction. Mode 0 draws SettingsField and expects a DualButtonField; any other value draws
 * SnoozedFieldContent and expects a SnoozedField. The middle constructor argument is ignored.
 */
package app.ui.actions3;

import app.snooze2.SnoozedField;
import app.snooze2.SnoozedFieldKt;
import app.ui.form2.DualButtonField;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import io.github.brarotro.kotoseform.Field;

import kotlin.Unit;

public final class FieldUpdateAction implements Function2 {

    public final Field target;
    public final int mode;

    public FieldUpdateAction(Field target, int unused, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int mode = this.mode;
        Composer s = (Composer) o1;
        ((Integer) o2).getClass();

        // Each branch casts the field, so a mismatch such as mode 0 with a SnoozedField throws
        // ClassCastException.
        switch (mode) {
            case 0: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ComponentsKt.SettingsField((DualButtonField) target, s, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SnoozedFieldKt.SnoozedFieldContent((SnoozedField) target, s, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
