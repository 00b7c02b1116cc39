/*
 * Another switchId-dispatched supplier over an untyped target. Case 0 returns the app cache
 * directory, creating it if needed. Case 1 starts a user search for a role on a channel module
 * config view model. The default case reads the current chat text.
 */
package app.decode;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.c1_2;

import app.ui.search.SearchUserContractInput;

import fr.syvator.app.ui.chat.ChatState;
import fr.syvator.app.ui.chat.ChatViewModel3;
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel;
import fr.syvator.app.ui.chan.module.OpenSearchUserAction;

import module.CdnRepository;

import java.io.File;

public final class ChatViewModelSupplier implements el.a_2 {
    public final int switchId;
    public final Object target;

    public ChatViewModelSupplier(int switchId, Object target) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final Object c() {
        Object target = this.target;
        switch (switchId) {
            case 0:
                Bitmap.Config config = p9.i.a;
                File cacheDir = ((Context) target).getCacheDir();
                // A null cache directory fails with IllegalStateException instead of returning
                // null.
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                cacheDir.mkdirs();
                return cacheDir;
            case 1:
                CdnRepository cdnRepository = CdnRepository.Doctor;
                ChanModuleConfigViewModel chanModuleConfigViewModel = (ChanModuleConfigViewModel) target;
                // pendingRole is set before the search action is handed off, so the stored role is
                // already in place when that action runs.
                chanModuleConfigViewModel.pendingRole = cdnRepository;
                // The search input is built from the module config and from the primary and
                // secondary users combined into one list.
                od.b_2.g(c1_2.a(chanModuleConfigViewModel), null, new OpenSearchUserAction(chanModuleConfigViewModel, new SearchUserContractInput(chanModuleConfigViewModel.moduleConfig.a.m, rk.u_2.A0(rk.j0_2.f(chanModuleConfigViewModel.primaryUsers, chanModuleConfigViewModel.secondaryUsers))), null), 3);
                return qk.f0_2.a;
            default:
                // Reads the text currently held in the chat view model's UI state; any switchId
                // other than 0 or 1 lands here.
                return ((ChatState) ((ChatViewModel3) target).uiState.getValue()).textFieldState.c().m;
        }
    }
}
