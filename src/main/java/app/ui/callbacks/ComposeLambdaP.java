/*
 * Defers a WebViewContent call into a Kotlin Function2. The web view state, route data, an event
 * callback and a modifier are captured at construction and forwarded in that order when a composer
 * runs it.
 */
package app.ui.callbacks;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import app.util2.Composer;
import functions.Function1;
import functions.Function2;
import fr.syvator.app.ui.prescription.main.PrescriptionMainScreenKt;
import kotlin.Unit;
import ok.WebViewRouteData;
import ok.WebViewState;

public final class ComposeLambdaP implements Function2 {

    public final Function1 onEvent;
    public final WebViewRouteData routeData;
    public final Modifier config;
    /**
     * Passed first to WebViewContent, ahead of routeData, onEvent and config.
     */
    public final WebViewState target;

    public ComposeLambdaP(WebViewState webViewState, WebViewRouteData routeData, Function1 onEvent, Modifier modifier, int search_states) {
        this.target = webViewState;
        this.routeData = routeData;
        this.onEvent = onEvent;
        this.config = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags come from a fixed constant; the caller's integer is checked only for its type.
        int changed = CodecLogUtils.spreadBits(1);
        PrescriptionMainScreenKt.WebViewContent(this.target, this.routeData, this.onEvent, this.config, composer, changed);
        return Unit.INSTANCE;
    }
}
