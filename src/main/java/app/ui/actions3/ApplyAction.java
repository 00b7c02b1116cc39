/*
 * Callback that draws SearchFieldContent.SearchFieldItem for the captured ValueField. It casts the
 * first argument to k_2, rejects a null second argument and passes bm.a_2.n(1); the constructor's
 * int is ignored.
 */
package app.ui.actions3;

import app.ui.form2.ValueField;

import app.util2.k_2;

import el.p_2;

import qk.f0_2;

public final class ApplyAction implements p_2 {
    public final ValueField target;

    public ApplyAction(ValueField form, int u) {
        target = form;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        k_2 s = (k_2) o1;
        ((Integer) o2).getClass();

        int changed = bm.a_2.n(1);
        SearchFieldContent.SearchFieldItem(target, s, changed);

        return f0_2.a;
    }
}
