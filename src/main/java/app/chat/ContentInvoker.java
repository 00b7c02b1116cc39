/*
 * Replays AvatarListSection.CountBadge with the stored index and the first invoke argument as
 * androidx.compose.runtime.Composer, ignoring the second.
 */
package app.chat;

import app.util.CodecLogUtils;

public final class ContentInvoker implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final int index;

    /**
     * The index comes first and the flag word second, the reverse of the field declarations.
     */
    public ContentInvoker(int i, int i2) {
        this.index = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A stored changedFlags of 0 reaches spreadBits as 1.
        int spreadBits = CodecLogUtils.spreadBits(this.changedFlags | 1);
        // CountBadge is a member of the AvatarListSection object, hence INSTANCE.
        AvatarListSection.INSTANCE.CountBadge(this.index, (androidx.compose.runtime.Composer) obj, spreadBits);
        return kotlin.Unit.INSTANCE;
    }
}
