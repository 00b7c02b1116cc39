/*
 * One Function0 class that runs one of four bodies picked by kind, using callback and arg as its
 * two captured values. Each branch casts those values to the types it needs and returns Unit. If
 * kind does not match the objects it was built with, the cast throws ClassCastException when
 * invoked.
 */
package app.form.lambdas;

import details.DetailsModel;
import fr.syvator.app.domain.entities.BaseAttachmentImpl;
import fr.syvator.app.store.TeamStoreKey;
import fr.syvator.app.ui.chat.details.ChatDetailsFragment;
import io.github.brarotro.kotoseform.compose.fields.DateTimeFieldKt;
import java.time.format.DateTimeFormatter;
import module.ChanModuleActivityContractInput;

public final class DeferredAction implements kotlin.jvm.functions.Function0 {

    // Selects which of the merged lambda bodies runs
    public final int kind;
    /**
     * In case 0 this is a nullable Function0. In case 1 it is an ActivityResultLauncher, and in
     * the other cases it is a Function1.
     */
    public final Object callback;
    /**
     * This is either the fallback Function0, the ChatDetailsFragment, or the single argument
     * passed to the Function1, depending on kind.
     */
    public final Object arg;

    public DeferredAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.callback = obj;
        this.arg = obj2;
    }

    @Override
    public final Object invoke() {
        Object obj = this.arg;
        Object obj2 = this.callback;
        int i = this.kind;
        switch (i) {
            case 0:
                DateTimeFormatter dateTimeFormatter = DateTimeFieldKt.getDefaultDateTimeFormatter();
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) obj2;
                // A non-null callback takes priority. arg runs only when callback is null, and in
                // that case it must itself be a non-null Function0.
                if (function0 != null) {
                    function0.invoke();
                } else {
                    ((kotlin.jvm.functions.Function0) obj).invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                ChatDetailsFragment chatDetailsFragment = (ChatDetailsFragment) obj;
                // Team and slug are read from the fragment's chat args at invoke time, not at
                // construction.
                ChanModuleActivityContractInput input = new ChanModuleActivityContractInput(new TeamStoreKey(chatDetailsFragment.getChatArgs().getTeam(), chatDetailsFragment.getChatArgs().getSlug()));
                ((androidx.activity.result.ActivityResultLauncher) obj2).launch(input);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((kotlin.jvm.functions.Function1) obj2).invoke((DetailsModel.Section.Item) obj);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0, 1 or 2, including negative values, falls through to here and
            // treats arg as a BaseAttachmentImpl.
            default:
                ((kotlin.jvm.functions.Function1) obj2).invoke((BaseAttachmentImpl) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
