/*
 * Captures everything LongMessageActivity.renderMessage needs to draw one long message and replays
 * that call whenever invoke runs. It is built with the activity, message, nicknames, onMention
 * callback, content, style state and style; invoke adds only the composer it is given.
 */
package app.longmessage;

import image.decode.r1_2;

import el.l_2;
import el.p_2;

import fr.syvator.app.domain.entities.IMessage;
import fr.syvator.app.domain.entities.Message;
import fr.syvator.app.domain.entities.chat.Nicknames;
import fr.syvator.app.ui.chat.longmessage.LongMessageActivity;

import qk.f0_2;

public final class LongMessageContentLambda implements p_2 {
    public final LongMessageActivity activity;
    public final Message message;
    public final Nicknames nicknames;
    public final l_2 onMention;
    public final androidx.compose.ui.d_2.a_2 content;
    public final r1_2 styleState;
    public final IMessage.StyledMessage style;

    public LongMessageContentLambda(LongMessageActivity longMessageActivity, Message message, Nicknames nicknames,
            l_2 onMention, androidx.compose.ui.d_2.a_2 aVar, r1_2 styleState, IMessage.StyledMessage style,
            int changed) {
        this.activity = longMessageActivity;
        this.message = message;
        this.nicknames = nicknames;
        this.onMention = onMention;
        this.content = aVar;
        this.styleState = styleState;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to c1.k_2 and handed to renderMessage as the composer, so a
        // wrong argument type fails with ClassCastException before anything is drawn.
        c1.k_2 composer = (c1.k_2) obj;
        int i = LongMessageActivity.NONE;
        this.activity.renderMessage(this.message, this.nicknames, this.onMention, this.content, this.styleState, this.style, composer, bm.a_2.n(1));
        return f0_2.a;
    }
}
