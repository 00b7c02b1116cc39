package app.navigation;

import fr.syvator.app.domain.entities.Unread;

/**
 * Returns a new Unread built from fixed arguments on every call.
 */
public final class UnreadPlaceholderProvider implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {
        return new Unread(0, 0, 3, null);
    }
}
