/*
 * Replays UserTileKt.UserTile with the saved user and a no-argument content function. The
 * constructor's mask is not stored, and the changed input is always 1.
 */
package app.form.pager;

import fr.syvator.app.domain.entities.IAggregatedLightUser;

public final class UserTileRestart implements kotlin.jvm.functions.Function2 {
    public final IAggregatedLightUser user;
    /**
     * A Function0 passed through to UserTile without being invoked here.
     */
    public final kotlin.jvm.functions.Function0 content;

    public UserTileRestart(IAggregatedLightUser user, kotlin.jvm.functions.Function0 content, int mask) {
        this.user = user;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // Only the user, the content, the composer and these bits reach UserTile.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        UserTileKt.UserTile(
                this.user,
                this.content,
                composerArg,
                changedBits
        );
        return kotlin.Unit.INSTANCE;
    }
}
