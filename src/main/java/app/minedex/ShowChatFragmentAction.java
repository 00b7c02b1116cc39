package app.minedex;

import app.ui.form.PhoneGroupLambda;
import fr.syvator.app.R;

public final class ShowChatFragmentAction implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object builder) {
        ((b8.z0_2) builder).b(R.id.chat_fragment, new PhoneGroupLambda(3));
        return kotlin.Unit.INSTANCE;
    }
}
