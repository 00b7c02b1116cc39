package app.navigation;

import fr.syvator.app.domain.entities.Unread;

/**
 * Returns a new Unread with both counts at zero (the defaults) on every call.
 */
public final class UnreadPlaceholderProvider implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {
        return new Unread(0, 0);
    }
}
