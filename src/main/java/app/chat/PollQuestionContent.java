/*
 * Replays PollMessage.VoterAvatars with a stored poll question, yn.ConstantFilter, index and
 * modifier. It casts the first invoke argument to c1.k_2, ignores the second and returns
 * qk.f0_2.a.
 */
package app.chat;

import fr.syvator.app.domain.entities.IMessage;
import app.util.CodecLogUtils;

public final class PollQuestionContent implements el.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final int index;
    public final yn.ConstantFilter pollState;
    public final IMessage.Extra.Poll.Question question;

    public PollQuestionContent(IMessage.Extra.Poll.Question question, yn.ConstantFilter constantFilter, int i, androidx.compose.ui.d_2 modifier, int i2) {
        this.question = question;
        this.pollState = constantFilter;
        this.index = i;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Always spreadBits(1); no stored flag word feeds it.
        int changedFlags = CodecLogUtils.spreadBits(1);
        PollMessage.VoterAvatars(this.question, this.pollState, this.index, this.modifier, (c1.k_2) obj, changedFlags);
        return qk.f0_2.a;
    }
}
