package app.forms;

import fr.syvator.app.ui.videoconferencing.share.ShareComposables;

public final class ShareTextLambda implements kotlin.jvm.functions.Function2 {

    public final boolean selected;

    public final String label;

    public final androidx.compose.ui.Modifier.Companion modifier;

    public final kotlin.jvm.functions.Function1 onClick;

    public ShareTextLambda(
        boolean selected,
        String label,
        androidx.compose.ui.Modifier.Companion modifier,
        kotlin.jvm.functions.Function1 onClick,
        int callbackContext
    ) {
        super();
        this.selected = selected;
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).intValue();

        final androidx.compose.ui.Modifier.Companion modifier = this.modifier;
        final kotlin.jvm.functions.Function1 onClick = this.onClick;

        // Passes the captured selection, label, modifier and click callback through unchanged,
        // with androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) as the last argument.
        ShareComposables.ToggleRow(selected, label, modifier, onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }

}
