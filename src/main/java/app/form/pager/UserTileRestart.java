package app.form.pager;

import fr.syvator.app.domain.entities.IAggregatedLightUser;

/**
 * Repeats UserTileKt.UserTile with the stored user and content.
 */
public final class UserTileRestart implements el.p_2 {
    public final IAggregatedLightUser user;
    public final el.a_2 content;

    public UserTileRestart(IAggregatedLightUser user, el.a_2 content, int mask) {
        this.user = user;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // Bits come from constant 1; the incoming changed argument is only cast and null-checked.
        int changedBits = bm.a_2.n(1);
        UserTileKt.UserTile(
                this.user,
                this.content,
                composerArg,
                changedBits
        );
        return qk.f0_2.a;
    }
}
