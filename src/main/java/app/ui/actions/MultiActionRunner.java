package app.ui.actions;

import app.nav.destinations.NavHostController;

import app.ui.auth.LoginFormCallbacks;

import fr.syvator.app.R;
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel2;
import fr.syvator.app.ui.invitations.InvitationContactActivity;

import kotlin.jvm.functions.Function0;

import io.github.brarotro.kotoseform.fields.SelectableField;

import items.ListItem;

import java.util.ArrayList;

import kotlin.Unit;

import widgets.BottomSheetState;

/**
 * The type of target depends on mode, and a wrong pairing throws ClassCastException. Modes 3, 4
 * and 6 return a value; all other modes return Unit.
 */
public final class MultiActionRunner implements Function0 {

    public final int mode;

    public final Object target;

    public MultiActionRunner(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((CareTeamViewModel) obj).savingState.setValue(Boolean.TRUE);
                return unit;
            case 1:
                ((LoginFormCallbacks) obj).onCancelDoubleAuth.invoke(Boolean.TRUE);
                return unit;
            case 2:
                ((SelectableField) obj).select();
                return unit;
            case 3:
                int flags = InvitationContactActivity.$stable;
                return ((InvitationContactActivity) obj).getIntent().getStringExtra("contact_team_slug");
            case 4:
                // The list must be non-empty, since only its first item is resolved.
                return ((ListItem) ((ArrayList) obj).get(0)).resolve();
            case 5:
                ((NavHostController) obj).navigateBack();
                return unit;
            case 6:
                return ((MineDexPatientViewModel2) obj).resourceHelper.getStringResource(R.string.pain_care_empty_report_label);
            default:
                ((BottomSheetState) obj).setExpanded(false);
                return unit;
        }
    }
}
