/*
 * Several no-argument actions behind one Function0, chosen by id, with target cast to what each
 * branch needs. The branches build a form through an ActionInvoker over a LoginViewModel, reset a
 * Boolean state, take the unread value from a list, close an activity, or read a flow handle.
 */
package app.ui.auth;

import android.app.Activity;

import app.compose2.ActionInvoker;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import flows.Empty;
import flows.FlowHandle;
import flows.FlowScope;
import fr.syvator.app.domain.entities.TeamKt;
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationDirectoryActivity;
import kotlin.jvm.functions.Function0;
import io.github.brarotro.kotoseform.dsl.FormDslKt;
import java.util.List;

public final class TeamActionRunnable implements Function0 {
	public final int id;
	public final Object target;

	public TeamActionRunnable(int id, Object target) {
		super();
		this.id = id;
		this.target = target;
	}

	@Override
	public final Object invoke() {
        switch(this.id) {
            case 0:
                return FormDslKt.form((kotlin.jvm.functions.Function1) new ActionInvoker(3, (LoginViewModel)this.target));
            case 1:
                ((MutableState)this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                return TeamKt.unread((List)this.target);
            case 3:
                Activity activity = (TeamSettingsProfessionalInformationDirectoryActivity)this.target;
                // Result code 0 is Activity.RESULT_CANCELED, set before finish so the caller
                // receives it.
                activity.setResult(0);
                activity.finish();
                return Unit.INSTANCE;
            default:
                // Any id above 3 comes here. With no handle, the Empty singleton is returned
                // instead of null.
                FlowHandle handle = ((FlowScope)this.target).handle;
                if(handle != null) {
                    return handle.current();
                }

                return Empty.INSTANCE;
        }

	}
}
