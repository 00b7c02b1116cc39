/*
 * Holds a Flow, two ints and a Shimmer and hands them to AvatarListSection.AvatarList on invoke.
 * The Flow sits in repository, the two ints in chatId and messageId in constructor order, and the
 * Shimmer in sticker. The second invoke argument is ignored.
 */
package app.chat;

import com.valentinilk.shimmer.Shimmer;
import app.util.CodecLogUtils;

/**
 * Replays AvatarListSection.AvatarList with the stored user flow, visible and extra counts and shimmer.
 * changedFlags gets its low bit forced on.
 */
public final class StickerContent implements kotlin.jvm.functions.Function2 {
    public final Shimmer sticker;
    public final kotlinx.coroutines.flow.Flow repository;
    public final int chatId;
    public final int messageId;
    public final int changedFlags;

    public StickerContent(kotlinx.coroutines.flow.Flow chatContext, int i, int i2, Shimmer shimmerParams, int i3) {
        this.repository = chatContext;
        this.chatId = i;
        this.messageId = i2;
        this.sticker = shimmerParams;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A stored 4 reaches spreadBits as 5.
        int changedFlags = CodecLogUtils.spreadBits(this.changedFlags | 1);
        AvatarListSection.INSTANCE.AvatarList(this.repository, this.chatId, this.messageId, this.sticker, (androidx.compose.runtime.Composer) obj, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
