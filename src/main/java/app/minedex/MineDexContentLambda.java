package app.minedex;

import fr.syvator.app.ui.chat.module.minedex.MineDexPatientScreenKt;
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel2;

/**
 * Composable wrapper that passes the view model and its callbacks unchanged to
 * MineDexPatientContent.
 */
public final class MineDexContentLambda implements el.p_2 {
    public final MineDexPatientViewModel2 viewModel;
    public final el.a_2 content;
    public final el.a_2 header;
    public final el.a_2 footer;
    public final el.l_2 onAction;

    public MineDexContentLambda(MineDexPatientViewModel2 viewModel, el.a_2 content, el.a_2 header, el.a_2 footer, el.l_2 onAction, int unused) {
        this.viewModel = viewModel;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlagsObj) {
        c1.k_2 composer = (c1.k_2) composerObj;
        ((Integer) changedFlagsObj).getClass();
        // The incoming flags object is only unboxed, so a non-Integer throws. The flags passed on
        // come from a constant.
        int changedFlags = bm.a_2.n(1);

        MineDexPatientViewModel2 viewModel = this.viewModel;
        el.a_2 content = this.content;
        el.a_2 header = this.header;
        el.a_2 footer = this.footer;
        el.l_2 onAction = this.onAction;

        MineDexPatientScreenKt.MineDexPatientContent(viewModel, content, header, footer, onAction, composer, changedFlags);
        return qk.f0_2.a;
    }
}
