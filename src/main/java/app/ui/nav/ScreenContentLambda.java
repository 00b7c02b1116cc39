/*
 * Wraps a call to LocationComposablesKt.ScreenContent as a two-argument callback. The constructor
 * captures the screen state, an action callback and a flag word. Each invoke passes them, with the
 * received Composer, to ScreenContent and returns Unit.INSTANCE.
 */
package app.ui.nav;

import app.util.CodecLogUtils;
import app.util2.Composer;

import core.Unit;

import functions.Function1;
import functions.Function2;

public final class ScreenContentLambda implements Function2 {

	public final LocationScreenState screen;

	public final Function1 onAction;

	public final int $$changed;

	public ScreenContentLambda(LocationScreenState screen,
							   Function1 onAction,
							   final int changed) {
		super();
		this.screen = screen;
		this.onAction = onAction;
		this.$$changed = changed;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		// Bit 0 is forced on, so a stored 2 becomes 3 before spreadBits.
		int updatedFlags = CodecLogUtils.spreadBits($$changed | 1);
		LocationComposablesKt.ScreenContent(screen, onAction, composer, updatedFlags);
		return Unit.INSTANCE;
	}
}
