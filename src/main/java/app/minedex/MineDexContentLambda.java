/*
 * Compose content lambda that renders MineDexPatientScreen with a view model and four callbacks
 * captured at construction, unchanged across invocations.
 */
package app.minedex;

import fr.syvator.app.ui.chat.module.minedex.MineDexScreenKt;
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel2;

/**
 * Composable wrapper that passes the view model and its callbacks unchanged to
 * MineDexPatientScreen.
 */
public final class MineDexContentLambda implements kotlin.jvm.functions.Function2 {
    public final MineDexPatientViewModel2 viewModel;
    public final kotlin.jvm.functions.Function0 content;
    public final kotlin.jvm.functions.Function0 header;
    public final kotlin.jvm.functions.Function0 footer;
    public final kotlin.jvm.functions.Function1 onAction;

    public MineDexContentLambda(MineDexPatientViewModel2 viewModel, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function0 header, kotlin.jvm.functions.Function0 footer, kotlin.jvm.functions.Function1 onAction, int unused) {
        this.viewModel = viewModel;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlagsObj) {
        // The composer is passed straight to the screen, so the screen composes inside the
        // caller's composition.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedFlagsObj).getClass();
        // The flags given to the screen come from the constant 1 through updateChangedFlags and
        // not from the caller's value, which is only unboxed; a null second argument throws
        // NullPointerException there.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

        MineDexPatientViewModel2 viewModel = this.viewModel;
        kotlin.jvm.functions.Function0 content = this.content;
        kotlin.jvm.functions.Function0 header = this.header;
        kotlin.jvm.functions.Function0 footer = this.footer;
        kotlin.jvm.functions.Function1 onAction = this.onAction;

        // The argument order must match MineDexPatientScreen's parameters, because content, header
        // and footer share one type and a swap would still compile.
        MineDexScreenKt.MineDexPatientScreen(viewModel, content, header, footer, onAction, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
