package app.form.lambdas;

import b0.n_2;
import io.github.brarotro.kotoseform.compose.FieldColors;
import io.github.brarotro.kotoseform.compose.fields.DateTimeFieldKt;
import io.github.brarotro.kotoseform.fields.DateTimeField;

/**
 * Calls DateTimeField again with the captured field, callbacks, colors and shape.
 */
public final class DateTimeFieldLambda implements el.p_2 {
    public final DateTimeField field;

    public final el.l_2 onValueChange;

    public final FieldColors colors;

    public final n_2 shape;

    public final el.a_2 onClick;

    public final int changed;

    public final int flags;

    public DateTimeFieldLambda(DateTimeField dateTimeField, el.l_2 function1, FieldColors fieldColors, n_2 shape, el.a_2 function0, int i, int i2) {
        this.field = dateTimeField;
        this.onValueChange = function1;
        this.colors = fieldColors;
        this.shape = shape;
        this.onClick = function0;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // changed is passed with its lowest bit forced on, e.g. 2 becomes 3. flags is passed
        // through untouched.
        final int b = bm.a_2.n(this.changed | 1);
        DateTimeFieldKt.DateTimeField(this.field, this.onValueChange, this.colors, shape,
        onClick, composer, b, flags);
        return qk.f0_2.a;
    }
}
