package app.form.pager;

/**
 * Repeats HtmlTextComposables.HtmlText with twelve stored arguments, keeping the constructor order
 * exactly.
 */
public final class HtmlTextRestart implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.text.TextStyle layout;
    public final boolean selectable;
    /**
     * maxLines and minLines are passed through as given; no ordering between them is checked here.
     */
    public final int maxLines;
    public final int minLines;
    public final kotlin.jvm.functions.Function1 onLinkClick;
    public final kotlin.jvm.functions.Function1 onTextLayout;
    public final long color;
    public final int overflow;
    public final bo.c_2 listConfig;
    public final androidx.compose.ui.text.SpanStyle textStyle;
    public final int flags;

    public HtmlTextRestart(String text, androidx.compose.ui.Modifier modifier, androidx.compose.ui.text.TextStyle layout, boolean selectable,
                              int maxLines, int minLines, kotlin.jvm.functions.Function1 onLinkClick, kotlin.jvm.functions.Function1 onTextLayout, long color,
                              int overflow, bo.c_2 listConfig, androidx.compose.ui.text.SpanStyle textStyle, int mask, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.layout = layout;
        this.selectable = selectable;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onLinkClick = onLinkClick;
        this.onTextLayout = onTextLayout;
        this.color = color;
        this.overflow = overflow;
        this.listConfig = listConfig;
        this.textStyle = textStyle;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // Bits come from constant 1, while flags are the stored value; the incoming changed
        // argument is only cast and null-checked.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        HtmlTextComposables.HtmlText(
                this.text,
                this.modifier,
                this.layout,
                this.selectable,
                this.maxLines,
                this.minLines,
                this.onLinkClick,
                this.onTextLayout,
                this.color,
                this.overflow,
                this.listConfig,
                this.textStyle,
                composerArg,
                changedBits,
                this.flags
        );
        return kotlin.Unit.INSTANCE;
    }
}
