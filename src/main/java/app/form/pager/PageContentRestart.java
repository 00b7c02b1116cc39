/*
 * Holds one PageScreensKt.PageContent call for replay: a modifier, a TextFieldValue, a
 * one-argument callback, keyboard options, keyboard actions and an interaction source. invoke
 * forwards them in that order with a changed input of 1 and a default mask of 0, ignores the
 * constructor's mask argument, and returns Unit.
 */
package app.form.pager;

public final class PageContentRestart implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    /**
     * The stored TextFieldValue is passed as is, so a replay shows the value held when this object
     * was built.
     */
    public final androidx.compose.ui.text.input.TextFieldValue request;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * By type, listState is the KeyboardOptions, pagerState is the KeyboardActions and theme is
     * the MutableInteractionSource; they are passed to PageContent in positions four to six.
     */
    public final androidx.compose.foundation.text.KeyboardOptions listState;
    public final androidx.compose.foundation.text.KeyboardActions pagerState;
    public final androidx.compose.foundation.interaction.MutableInteractionSource theme;

    public PageContentRestart(androidx.compose.ui.Modifier modifier, androidx.compose.ui.text.input.TextFieldValue request, kotlin.jvm.functions.Function1 callback, androidx.compose.foundation.text.KeyboardOptions listState, androidx.compose.foundation.text.KeyboardActions pagerState, androidx.compose.foundation.interaction.MutableInteractionSource theme, int mask) {
        this.modifier = modifier;
        this.request = request;
        this.callback = callback;
        this.listState = listState;
        this.pagerState = pagerState;
        this.theme = theme;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PageScreensKt.PageContent(
                this.modifier,
                this.request,
                this.callback,
                this.listState,
                this.pagerState,
                this.theme,
                composerArg,
                changedBits,
                0
        );
        return kotlin.Unit.INSTANCE;
    }
}
