package app.decode;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.ViewModelKt;

import app.ui.search.SearchUserContractInput;

import fr.syvator.app.ui.chat.ChatState;
import fr.syvator.app.ui.chat.ChatViewModel;
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel;
import fr.syvator.app.ui.chan.module.OpenSearchUserAction;

import module.CdnRepository;

import java.io.File;

/**
 * c() acts by switchId. The target must match the type cast in that case.
 */
public final class ChatViewModelSupplier implements kotlin.jvm.functions.Function0 {
    public final int switchId;
    public final Object target;

    public ChatViewModelSupplier(int switchId, Object target) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (switchId) {
            case 0:
                Bitmap.Config config = p9.i.a;
                File cacheDir = ((Context) target).getCacheDir();
                // getCacheDir can return null, which becomes IllegalStateException.
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                // Recreates a removed cache directory; the mkdirs result is ignored.
                cacheDir.mkdirs();
                return cacheDir;
            case 1:
                CdnRepository cdnRepository = CdnRepository.Doctor;
                ChanModuleConfigViewModel chanModuleConfigViewModel = (ChanModuleConfigViewModel) target;
                // pendingRole is assigned before the search action is launched.
                chanModuleConfigViewModel.pendingRole = cdnRepository;
                kotlinx.coroutines.BuildersKt.launch$default(ViewModelKt.getViewModelScope(chanModuleConfigViewModel), null, new OpenSearchUserAction(chanModuleConfigViewModel, new SearchUserContractInput(chanModuleConfigViewModel.moduleConfig.a.m, kotlin.collections.CollectionsKt.A0(kotlin.collections.SetsKt.f(chanModuleConfigViewModel.primaryUsers, chanModuleConfigViewModel.secondaryUsers))), null), 3);
                return kotlin.Unit.INSTANCE;
            // Any switchId other than 0 or 1 lands here.
            default:
                return ((ChatState) ((ChatViewModel) target).uiState.getValue()).textFieldState.c().m;
        }
    }
}
