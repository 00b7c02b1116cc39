package app.chat;

import app.util.CodecLogUtils;

public final class ContentInvoker implements el.p_2 {
    public final int changedFlags;
    public final int index;

    public ContentInvoker(int i, int i2) {
        this.index = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int spreadBits = CodecLogUtils.spreadBits(this.changedFlags | 1);
        // CountBadge takes the flags before the c1.k_2 argument, unlike the other replays.
        AvatarListSection.CountBadge(this.index, spreadBits, (c1.k_2) obj);
        return qk.f0_2.a;
    }
}
