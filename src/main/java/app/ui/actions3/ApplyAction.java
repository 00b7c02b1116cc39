package app.ui.actions3;

import app.ui.form2.ValueField;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ApplyAction implements Function2 {
    public final ValueField target;

    public ApplyAction(ValueField form, int u) {
        target = form;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // o1 must be a Composer and o2 an Integer, otherwise the casts throw.
        Composer s = (Composer) o1;
        ((Integer) o2).getClass();

        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        SearchFieldContent.SearchFieldItem(target, s, changed);

        return Unit.INSTANCE;
    }
}
