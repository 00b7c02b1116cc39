/*
 * No-argument callback that does nothing and simply returns Unit.INSTANCE.
 */
package app.ui.nav;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NoOpProvider implements Function0 {

	@Override
	public final Object invoke() {
		return Unit.INSTANCE;
	}
}
