/*
 * Calls a stored Function1 with a payload whose type depends on kind (a Mention for 0, a
 * SideBarItem.Entry for 1, the slug string of a ChanItem for any other kind) and then returns
 * Unit.
 */
package app.chat;

import app.repository.Mention;
import app.sidebar.SideBarItem;
import fr.syvator.app.ui.contact.ContactAddViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickDispatchLambda implements Function0 {
    public final int kind;
    public final Function1 handler;
    public final Object payload;

    /**
     * kind comes last in this constructor though it is the first field. A payload that does not
     * match the type its kind expects throws ClassCastException only later, in invoke.
     */
    public ClickDispatchLambda(Function1 handler, Object payload, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    handler.invoke((Mention) payload);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    handler.invoke((SideBarItem.Entry) payload);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String slug = ((ContactAddViewModel.State.ChanItem) payload).slug;
                    handler.invoke(slug);
                    return Unit.INSTANCE;
                }
        }
    }
}
