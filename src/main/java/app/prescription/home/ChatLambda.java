/*
 * Adapts a call that passes in a Composer into one of two composable calls, chosen by mode. Mode 0
 * renders PrescriptionViewsKt.LabeledText from a String and a ConstantFilter. Any other mode
 * renders ChatInputKt2.MentionItem from a Mention and a Function1. The second invoke argument is
 * unboxed as an Integer, but its value is not used.
 */
package app.prescription.home;

import app.repository.Mention;
import app.util.CodecLogUtils;
import app.util2.Composer;

import filters.ConstantFilter;

import fr.syvator.app.ui.chat.ChatInputKt2;

import functions.Function1;
import functions.Function2;

import runtime.Unit;

public final class ChatLambda implements Function2 {

    public final int mode;

    public final Object first;

    public final Object second;

    public ChatLambda(int i, int i2, Object obj, Object obj2) {
        this.mode = i2;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.mode;
        Object obj3 = this.second;
        Object obj4 = this.first;
        // The values in first and second must match the types of the branch chosen here. A
        // mismatch throws ClassCastException at the cast.
        switch (i) {
            case 0: {
                int iSpreadBits = CodecLogUtils.spreadBits(7);
                PrescriptionViewsKt.LabeledText((String) obj4, (ConstantFilter) obj3, composer, iSpreadBits);
                return Unit.INSTANCE;
            }
            default: {
                int iSpreadBits = CodecLogUtils.spreadBits(1);
                ChatInputKt2.MentionItem((Mention) obj4, (Function1) obj3, composer, iSpreadBits);
                return Unit.INSTANCE;
            }
        }
    }
}
