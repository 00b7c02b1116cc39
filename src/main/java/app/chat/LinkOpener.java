/*
 * Opens the link stored in a message's extra data when it is a link, then always calls a fallback
 * callback.
 */
package app.chat;

import androidx.compose.ui.platform.UriHandler;
import fr.syvator.app.domain.entities.IExtra;
import fr.syvator.app.domain.entities.IMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

public final class LinkOpener implements Function0 {
    public final /* synthetic */ Function0 fallback;
    public final /* synthetic */ IMessage.ExtraData state;
    public final /* synthetic */ UriHandler uriHandler;

    public /* synthetic */ LinkOpener(IMessage.ExtraData extraData, Function0 function0, UriHandler uriHandler) {
        this.state = extraData;
        this.fallback = function0;
        this.uriHandler = uriHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        IMessage.ExtraData extraData = this.state;
        // Extras of other types, and link extras with a null option, skip the open attempt.
        if (extraData.getType() == IExtra.Type.LINK) {
            String option = extraData.getOption();
            if (option != null) {
                UriHandler urlLauncher = this.uriHandler;
                // If opening fails, the exception is logged and swallowed, so the fallback still
                // runs.
                try {
                    urlLauncher.openUri(option);
                } catch (Exception e) {
                    Timber.Forest.e(e, "Failed to open uri");
                }
            }
        }
        // This runs on every path after any attempt: when the extra is not a link, when the option
        // is null, and when opening throws.
        this.fallback.invoke();
        return Unit.INSTANCE;
    }
}
