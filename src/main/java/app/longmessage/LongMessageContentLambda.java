package app.longmessage;

import androidx.compose.foundation.layout.PaddingValuesImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.domain.entities.IMessage;
import fr.syvator.app.domain.entities.Message;
import fr.syvator.app.domain.entities.chat.Nicknames;
import fr.syvator.app.ui.chat.longmessage.LongMessageActivity;

import kotlin.Unit;

/**
 * Composable content that renders one message by calling the activity's renderMessage with the
 * values captured at construction.
 */
public final class LongMessageContentLambda implements Function2 {
    public final LongMessageActivity activity;
    public final Message message;
    public final Nicknames nicknames;
    public final Function1 onMention;
    public final androidx.compose.ui.Modifier.Companion content;
    public final PaddingValuesImpl styleState;
    public final IMessage.StyledMessage style;

    /**
     * The changed argument is accepted but never stored.
     */
    public LongMessageContentLambda(LongMessageActivity longMessageActivity, Message message, Nicknames nicknames,
            Function1 onMention, androidx.compose.ui.Modifier.Companion aVar, PaddingValuesImpl styleState, IMessage.StyledMessage style,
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int i = LongMessageActivity.NONE;
        this.activity.renderMessage(this.message, this.nicknames, this.onMention, this.content, this.styleState, this.style, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
