/*
 * Compose restart lambda that calls AccountDevicesScreen again with the captured view model,
 * padding, content and flags when its scope recomposes.
 */
package accountdevice;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ChatBindingLambda implements Function2 {
    public final AccountDevicesViewModel viewModel;
    public final androidx.compose.foundation.layout.PaddingValues state;
    public final Function2 content;
    public final int flags;

    public ChatBindingLambda(AccountDevicesViewModel accountDevicesViewModel, androidx.compose.foundation.layout.PaddingValues paddingValues, Function2 function2, int i) {
        this.viewModel = accountDevicesViewModel;
        this.state = paddingValues;
        this.content = function2;
        this.flags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 on the captured flags before updateChangedFlags gives the restarted call
        // its adjusted changed flags. ComposableInvoker builds its flags the same way.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AccountDeviceScreenKt.AccountDevicesScreen(this.viewModel, this.state, this.content, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
