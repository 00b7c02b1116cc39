package app.chat;

import app.provider.ShimmerParams;
import app.util.CodecLogUtils;

/**
 * Replays AvatarListSection.AvatarList with the stored chat and message ids and ShimmerParams.
 * changedFlags gets its low bit forced on.
 */
public final class StickerContent implements el.p_2 {
    public final ShimmerParams sticker;
    public final io.g_2 repository;
    public final int chatId;
    public final int messageId;
    public final int changedFlags;

    public StickerContent(io.g_2 chatContext, int i, int i2, ShimmerParams shimmerParams, int i3) {
        this.repository = chatContext;
        this.chatId = i;
        this.messageId = i2;
        this.sticker = shimmerParams;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags = CodecLogUtils.spreadBits(this.changedFlags | 1);
        AvatarListSection.AvatarList(this.repository, this.chatId, this.messageId, this.sticker, (c1.k_2) obj, changedFlags);
        return qk.f0_2.a;
    }
}
