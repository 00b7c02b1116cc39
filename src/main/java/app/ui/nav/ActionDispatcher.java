/*
 * No-argument callback that sends one fixed event to the captured action and returns
 * Unit.INSTANCE. Kind 0 sends the IgnoreLocationModalEvent singleton, and any other kind sends
 * VidalListEvent.LoadNextPage.
 */
package app.ui.nav;

import kotlin.Unit;

import fr.syvator.app.ui.team.location.LocationModalEvent;
import fr.syvator.app.ui.vidal.VidalListEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher implements Function0 {

	public final Function1 action;

	public final int kind;

	public ActionDispatcher(int kind, Function1 action) {
		super();
		this.kind = kind;
		this.action = action;
	}

	@Override
	public final Object invoke() {
		// The action must accept the event type that belongs to its kind, because nothing here
		// checks it.
		switch(kind) {
			case 0: {
				LocationModalEvent.IgnoreLocationModalEvent event = LocationModalEvent.IgnoreLocationModalEvent.INSTANCE;
				action.invoke(event);
				break;
			}
			default: {
				VidalListEvent.LoadNextPage event = VidalListEvent.LoadNextPage.INSTANCE;
				action.invoke(event);
				break;
			}
		}

		return Unit.INSTANCE;
	}
}
