package app.form.lambdas;

import details.DetailsModel;
import fr.syvator.app.domain.entities.BaseAttachmentImpl;
import fr.syvator.app.store.TeamStoreKey;
import fr.syvator.app.ui.chat.details.ChatDetailsFragment;
import io.github.brarotro.kotoseform.compose.fields.DateTimeFieldKt;
import j$.time.format.DateTimeFormatter;
import module.ChanModuleActivityInput;

/**
 * Four lambda bodies in one class, chosen by kind. callback and arg must match the casts for that
 * kind.
 */
public final class DeferredAction implements el.a_2 {

    // Selects which of the merged lambda bodies runs
    public final int kind;
    public final Object callback;
    public final Object arg;

    public DeferredAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.callback = obj;
        this.arg = obj2;
    }

    @Override
    public final Object c() {
        Object obj = this.arg;
        Object obj2 = this.callback;
        int i = this.kind;
        switch (i) {
            // Kind 0: when callback is null, arg runs instead, so arg must then be non-null.
            case 0:
                DateTimeFormatter dateTimeFormatter = DateTimeFieldKt.a_5;
                el.a_2 function0 = (el.a_2) obj2;
                if (function0 != null) {
                    function0.c();
                } else {
                    ((el.a_2) obj).c();
                }
                return qk.f0_2.a;
            // Kind 1: arg is the details fragment. Its teamId and chatId build the key, and the
            // input is handed to callback.
            case 1:
                ChatDetailsFragment chatDetailsFragment = (ChatDetailsFragment) obj;
                ChanModuleActivityInput input = new ChanModuleActivityInput(new TeamStoreKey(chatDetailsFragment.getChatArgs().teamId, chatDetailsFragment.getChatArgs().chatId));
                ((c.j_2) obj2).a(input);
                return qk.f0_2.a;
            // Kind 2 passes arg to callback as a section item. Any other kind passes it as an
            // attachment.
            case 2:
                ((el.l_2) obj2).invoke((DetailsModel.Section.Item) obj);
                return qk.f0_2.a;
            default:
                ((el.l_2) obj2).invoke((BaseAttachmentImpl) obj);
                return qk.f0_2.a;
        }
    }
}
