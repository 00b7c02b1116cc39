/*
 * Bundles three actions into one no-argument Kotlin function chosen by a kind code, with two
 * captured objects whose types depend on that code. Kind 0 stores an Organization in a Compose
 * state. Kind 1 clears a boolean state and then runs a callback. Any other kind removes a
 * per-entity field from the view model's form.
 */
package app.ui.callbacks;

import app.chat.BoolState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import fr.syvator.app.domain.entities.Entity;
import fr.syvator.app.domain.entities.Organization;
import fr.syvator.app.ui.invitations.PrilaTorViewModel;
import io.github.brarotro.kotoseform.Field;
import io.github.brarotro.kotoseform.Form;
import io.github.brarotro.kotoseform.Group;
import kotlin.Unit;

public final class MultiActionLambda implements Function0 {

    /**
     * Its type varies with kind: a MutableState, a BoolState or the form view model.
     */
    public final Object target;
    public final int kind;
    public final Object callback;

    public MultiActionLambda(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.callback = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue((Organization) this.callback);
                return Unit.INSTANCE;
            case 1:
                ((BoolState) this.target).set(false);
                ((Function0) this.callback).invoke();
                return Unit.INSTANCE;
            default:
                // The field tag is built from the entity slug; slug "abc" gives
                // "configuration-entity-field-abc".
                String slug = ((Entity) this.callback).getSlug();
                PrilaTorViewModel prilaTorViewModel = (PrilaTorViewModel) this.target;
                Form form = prilaTorViewModel.getForm();
                // Each lookup may return null: a missing form, group or field ends the action
                // quietly with Unit instead of throwing.
                if (form != null) {
                    Group groupByTag = form.getGroupByTag("configuration-entity-group");
                    if (groupByTag != null) {
                        Form form2 = prilaTorViewModel.getForm();
                        if (form2 != null) {
                            Field fieldByTag = form2.getFieldByTag("configuration-entity-field-" + slug);
                            if (fieldByTag != null) {
                                // The field is looked up in the whole form but removed through the
                                // configuration group. The true flag is passed on to removeField.
                                groupByTag.removeField(fieldByTag, true);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
