/*
 * Saves the arguments of one WebViewScreenKt.WebViewScreen call, with its changed bits and flags,
 * so the runtime can replay it. The arguments are a modifier, a web-view client, a URL, a device
 * environment, an immutable header map and a one-argument callback. invoke casts the first
 * argument to Composer, sets the lowest changed bit, passes the fields in stored order and returns
 * Unit.
 */
package app.form.pager;

public final class WebViewScreenRestart implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final com.google.accompanist.web.AccompanistWebViewClient config;
    public final String url;
    public final app.storage.DeviceEnvironment environment;
    /**
     * An ImmutableMap, so the headers seen on replay cannot be changed through this reference.
     */
    public final kotlinx.collections.immutable.ImmutableMap headers;
    public final kotlin.jvm.functions.Function1 callback;
    public final int changed;
    public final int flags;

    public WebViewScreenRestart(
            androidx.compose.ui.Modifier modifier,
            com.google.accompanist.web.AccompanistWebViewClient config,
            String url,
            app.storage.DeviceEnvironment environment,
            kotlinx.collections.immutable.ImmutableMap headers,
            kotlin.jvm.functions.Function1 callback,
            int changed,
            int flags
    ) {
        this.modifier = modifier;
        this.config = config;
        this.url = url;
        this.environment = environment;
        this.headers = headers;
        this.callback = callback;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // With a saved changed of 12, the value sent to updateChangedFlags is 13.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        WebViewScreenKt.WebViewScreen(
                this.modifier,
                this.config,
                this.url,
                this.environment,
                this.headers,
                this.callback,
                composerArg,
                changedBits,
                this.flags
        );
        return kotlin.Unit.INSTANCE;
    }
}
