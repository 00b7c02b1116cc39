package app.ui.auth;

import pelbevan.ui.ChanModuleGroupViewModel;
import pelbevan.ui.OpenAttachmentEffect;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary;
import app.forms2.RegisterPrescriberViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;

/**
 * Action picked by variant. first and second are cast per branch, so they must match the variant
 * given.
 */
public final class DispatchAction implements Function0 {

    public final int variant;
    public final Object first;
    public final Object second;

    public DispatchAction(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {

        switch (this.variant) {
            case 0:
                ((Function1) this.first).invoke((ContactOption) this.second);
                return Unit.INSTANCE;

            case 1:
                // Opens the check-up's attachment through an effect launched with the view model
                // in first.
                BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope((ChanModuleGroupViewModel) this.first), null, new OpenAttachmentEffect((ChanModuleGroupViewModel) this.first, ((PelbeVanSummary.CheckUp) this.second).getAttachment(), null), 3);
                return Unit.INSTANCE;

            default:
                ((MutableState) this.second).setValue("");
                ((RegisterPrescriberViewModel) this.first).onIdentifierChanged("");
                return Unit.INSTANCE;
        }

    }
}
