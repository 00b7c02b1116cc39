/*
 * NavOptions builder callback that pops the back stack up to the chat fragment destination, with
 * popUpTo options given by PhoneGroupLambda(3).
 */
package app.minedex;

import app.ui.form.PhoneGroupLambda;
import fr.syvator.app.R;

public final class ShowChatFragmentAction implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object builder) {
        ((androidx.navigation.NavOptionsBuilder) builder).popUpTo(R.id.chat_fragment, (kotlin.jvm.functions.Function1) new PhoneGroupLambda(3));
        return kotlin.Unit.INSTANCE;
    }
}
