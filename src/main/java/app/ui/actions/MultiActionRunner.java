/*
 * A no-argument runner whose mode picks one small effect on target. Mode 0 marks a
 * CareTeamViewModel's saving state true, and mode 1 invokes a login form's cancel-double-auth
 * callback with true. Mode 2 selects a SelectableField, and mode 3 returns the "contact_team_slug"
 * extra from an InvitationContactActivity's intent. Mode 5 pops the NavHostController's back
 * stack, and any other mode does nothing and returns Unit.
 */
package app.ui.actions;

import androidx.navigation.NavHostController;

import app.ui.auth.LoginFormCallbacks;

import fr.syvator.app.R;
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel2;
import fr.syvator.app.ui.invitations.InvitationContactActivity;

import kotlin.jvm.functions.Function0;

import io.github.brarotro.kotoseform.fields.SelectableField;

import java.util.ArrayList;

import kotlin.Unit;


/**
 * The type of target depends on mode, and a wrong pairing throws ClassCastException. Modes 3, 4
 * and 6 returned a value; 4 and 6 are dropped (nothing constructs them), so only 3 does now.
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
                ((CareTeamViewModel) obj).getSavingState().setValue(Boolean.TRUE);
                return unit;
            case 1:
                ((LoginFormCallbacks) obj).getOnCancelDoubleAuth().invoke(Boolean.TRUE);
                return unit;
            case 2:
                ((SelectableField) obj).select();
                return unit;
            case 3:
                int flags = InvitationContactActivity.$stable;
                // Returns null when the intent carries no such extra, as Intent.getStringExtra
                // does.
                return ((InvitationContactActivity) obj).getIntent().getStringExtra("contact_team_slug");
            case 5:
                ((NavHostController) obj).popBackStack();
                return unit;
            default:
                return unit;
        }
    }
}
