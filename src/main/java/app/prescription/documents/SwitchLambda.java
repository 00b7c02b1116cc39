/*
 * Five small computations share one class, picked by kind, with source cast to whatever that kind
 * expects: a download progress fraction, setting a Boolean state to TRUE, resetting an int state
 * to zero, a contact progress fraction, and the lowest swipe anchor value. Any other kind returns
 * source unchanged.
 */
package app.prescription.documents;

import app.invitations.InvitationContactProgress;
import java.util.Iterator;
import java.util.Map;
import results.Resource;

public final class SwitchLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object source;

    public SwitchLambda(int i, Object obj) {
        kind = i;
        source = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Resource.ResourceProgress this_with = (Resource.ResourceProgress) ((Resource) source);
                // source must be a ResourceProgress, or the cast fails. The percent is scaled to a
                // fraction, so 45 becomes 0.45f.
                return Float.valueOf(this_with.getProgress().getPercent() / 100.0f);
            case 1:
                ((androidx.compose.runtime.MutableState) source).setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((androidx.compose.runtime.MutableIntState) source).setIntValue(0);
                return kotlin.Unit.INSTANCE;
            case 3:
                InvitationContactProgress invitationContactProgress = (InvitationContactProgress) ((androidx.compose.runtime.State) source).getValue();
                // A null progress or zero contacts gives 0.0f, which avoids dividing by zero;
                // otherwise 3 of 12 contacts gives 0.25f. The float cast keeps the division from
                // truncating to 0.
                return Float.valueOf((invitationContactProgress == null || invitationContactProgress.getNbContact() == 0) ? 0.0f : (float) invitationContactProgress.getCurrentContactNb() / invitationContactProgress.getNbContact());
            case 4:
                // Smallest value of the map, or negative infinity when it is empty.
                Iterator iterator = ((Iterable) ((tf.SwipeableV2State) source).getAnchors().entrySet()).iterator();
                Float minValue;
                if (iterator.hasNext()) {
                    float floatValue2 = ((Number) ((Map.Entry) iterator.next()).getValue()).floatValue();
                    while (iterator.hasNext()) {
                        floatValue2 = Math.min(floatValue2, ((Number) ((Map.Entry) iterator.next()).getValue()).floatValue());
                    }
                    minValue = Float.valueOf(floatValue2);
                } else {
                    minValue = null;
                }
                // For example, anchor values 0, -300 and 120 give -300.
                return Float.valueOf(minValue != null ? minValue.floatValue() : Float.NEGATIVE_INFINITY);
            default:
                return source;
        }
    }
}
