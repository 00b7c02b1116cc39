package team.ums;

import fr.syvator.app.domain.entities.FullUser;

import kotlin.Unit;

/**
 * Renders umsUserLabel with the captured user, text and flag.
 */
public final class UserInfoLambda implements kotlin.jvm.functions.Function2 {
    public final FullUser user;
    public final String text;
    public final boolean enabled;
    public final int changed;

    public UserInfoLambda(FullUser user, String text, boolean enabled, int changed) {
        this.user = user;
        this.text = text;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of changed; for example, 4 becomes 5.
        int i2 = this.changed | 1;
        UmsComposablesKt.umsUserLabel(this.user, this.text, this.enabled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2));
        return Unit.INSTANCE;
    }
}
