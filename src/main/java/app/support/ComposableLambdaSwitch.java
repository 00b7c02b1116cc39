/*
 * Routes a Compose content call to one of four composables, chosen by the id set at construction,
 * and passes the two captured values as that composable's leading arguments. Each branch casts
 * first to the entity the composable shows and second to its Modifier or callback, and each branch
 * returns Unit.
 */
package app.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.form2.FieldViewKt;
import app.ui.form2.LightUserFieldData;
import app.search.NavigationTitleBar;
import app.userhome.UserHomeKt;

import fr.syvator.app.domain.entities.AggregatedUser;
import fr.syvator.app.domain.entities.VideoConferenceFormatted;
import fr.syvator.app.ui.videoconferencing.details.VideoConferenceDetailsKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaSwitch implements Function2 {
    /**
     * Values 0 to 2 pick a specific composable, and any other value runs UserItem.
     */
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * The second int parameter becomes the branch selector, obj becomes first and obj2 becomes
     * second.
     */
    public ComposableLambdaSwitch(int i, int id, Object obj, Object obj2) {
        this.id = id;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        Object obj3 = this.second;
        Object obj4 = this.first;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming int argument is unboxed but not passed on; every branch computes its
        // changed value from updateChangedFlags(1) instead.
        switch (i) {
            case 0:
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(1);
                // ConferenceStatusText takes one more int than the other three composables, and it
                // is passed 0 here.
                VideoConferenceDetailsKtKt.ConferenceStatusText((VideoConferenceFormatted) obj4, (androidx.compose.ui.Modifier) obj3, composer, changed1, 0);
                return Unit.INSTANCE;
            case 1:
                int changed12 = RecomposeScopeImplKt.updateChangedFlags(1);
                FieldViewKt.FieldHeader((LightUserFieldData) obj4, (Function0) obj3, composer, changed12);
                return Unit.INSTANCE;
            case 2:
                int changed13 = RecomposeScopeImplKt.updateChangedFlags(1);
                NavigationTitleBar.NavigationTitleBar((String) obj4, (Function0) obj3, composer, changed13);
                return Unit.INSTANCE;
            default:
                int changed14 = RecomposeScopeImplKt.updateChangedFlags(1);
                UserHomeKt.UserItem((AggregatedUser) obj4, (Function1) obj3, composer, changed14);
                return Unit.INSTANCE;
        }
    }
}
