package app.ui.actions3;

import app.snooze2.SnoozedField;
import app.snooze2.SnoozedFieldKt;
import app.ui.form2.DualButtonField;

import app.util2.k_2;

import el.p_2;

import io.github.brarotro.kotoseform.Field;

import qk.f0_2;

public final class FieldUpdateAction implements p_2 {

    public final Field target;
    public final int mode;

    /**
     * The middle argument is ignored and only the target and mode are kept.
     */
    public FieldUpdateAction(Field target, int unused, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int mode = this.mode;
        k_2 s = (k_2) o1;
        ((Integer) o2).getClass();

        // Mode 0 treats the target as a DualButtonField and any other value as a SnoozedField, so
        // a mismatched target fails the cast.
        switch (mode) {
            case 0: {
                int changed = bm.a_2.n(1);
                ComponentsKt.SettingsField((DualButtonField) target, s, changed);
                return f0_2.a;
            }
            default: {
                int changed = bm.a_2.n(1);
                SnoozedFieldKt.SnoozedFieldContent((SnoozedField) target, s, changed);
                return f0_2.a;
            }
        }
    }
}
