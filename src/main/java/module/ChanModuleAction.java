/*
 * No-argument action whose kind, fixed at construction, decides how target is used. Kind 0 treats
 * target as a ChanModuleConfigViewModel and starts a user search. Kind 1 selects a
 * SelectableField. Any other kind calls i() on the first element of a List.
 */
package module;

import androidx.lifecycle.c1_2;

import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel;
import fr.syvator.app.ui.chan.module.OpenSearchUserAction;

import io.github.brarotro.kotoseform.fields.SelectableField;

import java.util.List;

import app.ui.search.SearchUserContractInput;

public final class ChanModuleAction implements el.a_2 {

    public final int kind;
    public final Object target;

    public ChanModuleAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                CdnRepository role = CdnRepository.Technician;
                ChanModuleConfigViewModel viewModel = (ChanModuleConfigViewModel) this.target;
                // Technician is stored as the pending role before the search input is built.
                viewModel.pendingRole = role;
                // The primary and secondary user lists together supply the users list handed to
                // SearchUserContractInput along with the config's team.
                List users = rk.u_2.A0(rk.j0_2.f(viewModel.primaryUsers, viewModel.secondaryUsers));
                SearchUserContractInput input = new SearchUserContractInput(viewModel.moduleConfig.config.team, users);
                od.b_2.g(c1_2.a(viewModel), null, new OpenSearchUserAction(viewModel, input, null), 3);
                return qk.f0_2.a;
            case 1:
                ((SelectableField) this.target).select();
                return qk.f0_2.a;
            default:
                // Target must be a non-empty List here; an empty one makes get(0) throw
                // IndexOutOfBoundsException.
                return ((ll.p_2) ((List) this.target).get(0)).i();
        }
    }
}
