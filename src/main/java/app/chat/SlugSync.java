/*
 * A no-argument callback chosen by kind. Kind 0 passes a captured message action type to a
 * callback. Any other kind copies a patient document's slug into a mutable state.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import app.ui.search.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SlugSync implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object $this_LaunchedEffect;
    public final /* synthetic */ Object $typeState;

    public /* synthetic */ SlugSync(int i, Object obj, Object obj2) {
        this.kind = i;
        this.$this_LaunchedEffect = obj;
        this.$typeState = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.$this_LaunchedEffect).invoke((MessageActionType) this.$typeState);
                return Unit.INSTANCE;
            default:
                // The first object must be a PatientDocumentItem, or the cast throws. The state
                // holds the slug from the moment of the call.
                String slug = ((ListItem.PatientDocumentItem) ((ListItem) this.$this_LaunchedEffect)).getDocument().getSlug();
                ((MutableState) this.$typeState).setValue(slug);
                return Unit.INSTANCE;
        }
    }
}
