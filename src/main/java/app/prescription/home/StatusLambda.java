/*
 * A two-argument composable adapter that holds three values whose types depend on mode. Mode 0
 * renders a PrescriptionItemCard from a PrescriptionItem and two Function0 callbacks. Mode 1
 * renders RegisterScreen from a RegisterFormViewModel, padding values and a Function1. Any other
 * mode calls showLabeledText on a StatusActivity with two Strings. Every branch passes a flag word
 * from CodecLogUtils.spreadBits(1) and returns Unit.
 */
package app.prescription.home;

import app.util.CodecLogUtils;
import app.util2.Composer;

import fr.syvator.app.domain.entities.prescription.PrescriptionItem;
import fr.syvator.app.ui.StatusActivity;
import fr.syvator.app.ui.register.RegisterFormViewModel;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import image.decode.ComposePaddingValues;

import app.ui.compose.RegisterScreenKt;

import runtime.Unit;

public final class StatusLambda implements Function2 {

    public final int mode;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * The mode is the last constructor argument, after the three stored values.
     */
    public StatusLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.mode = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.mode;
        Object obj3 = this.third;
        Object obj4 = this.second;
        Object obj5 = this.first;
        // A value of the wrong type for the selected mode fails with ClassCastException at the
        // cast in that branch.
        switch (i) {
            case 0: {
                int iSpreadBits = CodecLogUtils.spreadBits(1);
                PrescriptionViewsKt.PrescriptionItemCard((PrescriptionItem) obj5, (Function0) obj4, (Function0) obj3, composer, iSpreadBits);
                return Unit.INSTANCE;
            }
            case 1: {
                int iSpreadBits = CodecLogUtils.spreadBits(1);
                RegisterScreenKt.RegisterScreen((RegisterFormViewModel) obj5, (ComposePaddingValues) obj4, (Function1) obj3, composer, iSpreadBits);
                return Unit.INSTANCE;
            }
            default: {
                int flags = StatusActivity.DEFAULT_FLAGS;
                int iSpreadBits = CodecLogUtils.spreadBits(1);
                ((StatusActivity) obj5).showLabeledText((String) obj4, (String) obj3, composer, iSpreadBits);
                return Unit.INSTANCE;
            }
        }
    }
}
