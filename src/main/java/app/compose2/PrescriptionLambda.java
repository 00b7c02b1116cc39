/*
 * No-argument callback with three behaviours, chosen by kind. Kind 0 passes an Entity's slug to a
 * Function1. Kind 1 reads the prescription screen state, then either sends a
 * SignOrGeneratePrescription intent or first asks the user in a dialog to confirm generation. Any
 * other kind opens the user list for a chat message's id through ChatMessageCallbacks. All paths
 * return Unit.
 */
package app.compose2;

import android.content.Context;

import app.flow.NoOpCallback;

import app.ui.callbacks.DismissDialogListener;
import app.ui.callbacks.PrescriptionScreenState;

import kotlin.jvm.functions.Function1;

import fr.syvator.app.R;
import fr.syvator.app.domain.entities.Entity;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.ui.chat.ChatMessageCallbacks;
import fr.syvator.app.ui.prescription.main.PrescriptionFragment;
import fr.syvator.app.ui.prescription.main.PrescriptionIntent;

import kotlin.Unit;

public final class PrescriptionLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final Object value;

    public PrescriptionLambda(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                Entity entity = (Entity) value;
                String slug = entity.getSlug();
                Function1 callback = (Function1) target;
                callback.invoke(slug);
                return Unit.INSTANCE;
            case 1:
                // The state is read when the callback runs, so the choice below uses the bottom
                // bar as it is at that moment.
                PrescriptionScreenState state = (PrescriptionScreenState) ((androidx.compose.runtime.MutableState) target).getValue();
                PrescriptionFragment fragment = (PrescriptionFragment) value;
                // The dialog appears only when signing is impossible but generating is possible.
                // For example, canSign=false with canGenerate=true opens it. canSign=true, or
                // canGenerate=false, sends the intent at once with both arguments false.
                if (state.getBottomBarState().getCanSign() || !state.getBottomBarState().getCanGenerate()) {
                    PrescriptionIntent intent = new PrescriptionIntent.SignOrGeneratePrescription(false, false);
                    fragment.getPrescriptionViewModel().process(intent);
                } else {
                    Context context = fragment.requireContext();
                    // A theme override of 0 keeps the dialog theme taken from the context.
                    com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, 0);
                    int prescription_generate_prescription = R.string.prescription_generate_prescription;
                    builder.setTitle(prescription_generate_prescription);
                    int prescription_generate_prescription_message = R.string.prescription_generate_prescription_message;
                    builder.setMessage(prescription_generate_prescription_message);
                    int prescription_form_generate = R.string.prescription_form_generate;
                    // What the generate button does is left to DismissDialogListener, which
                    // receives the fragment.
                    DismissDialogListener listener = new DismissDialogListener(fragment);
                    builder.setPositiveButton(prescription_form_generate, listener);
                    int cancel = R.string.cancel;
                    NoOpCallback callback2 = new NoOpCallback();
                    builder.setNegativeButton(cancel, callback2);
                    builder.show();
                }
                return Unit.INSTANCE;
            default:
                ChatMessageCallbacks callbacks = (ChatMessageCallbacks) target;
                ChatMessage message = (ChatMessage) value;
                String id = message.getId();
                callbacks.getOpenUserList().invoke(id);
                return Unit.INSTANCE;
        }
    }
}
