/*
 * Holds every argument of AuthScreens.AuthContent and replays that call against the composer
 * passed to invoke, returning Unit. The flags handed on are spreadBits(1) on every call, whatever
 * the constructor's changed value or the second invoke argument is.
 */
package app.ui.auth;

import app.datasource2.SsoLoginSession;
import app.util.CodecLogUtils;
import app.util2.Composer;
import core.Unit;
import functions.Function2;
import immutable.ConstantFilter;

public final class AuthFormRenderer implements Function2 {
	public final String text;
	public final boolean enabled;
	public final SsoLoginSession session;
	public final boolean selected;
	public final String label;
	public final ConstantFilter firstItems;
	public final ConstantFilter secondItems;
	public final AuthSyncCallbacks callbacks;

	public AuthFormRenderer(String text, boolean enabled, SsoLoginSession session, boolean selected, String label, ConstantFilter firstItems, ConstantFilter secondItems, AuthSyncCallbacks callbacks, int changed) {
		super();
		this.text = text;
		this.enabled = enabled;
		this.session = session;
		this.selected = selected;
		this.label = label;
		this.firstItems = firstItems;
		this.secondItems = secondItems;
		this.callbacks = callbacks;
	}

	@Override
	public final Object invoke(Object composer, Object changedFlags) {
		Composer currentComposer = (Composer)composer;
		((Integer)changedFlags).getClass();
		int flags = CodecLogUtils.spreadBits(1);
		AuthSyncCallbacks callbacks = this.callbacks;
		AuthScreens.AuthContent(this.text, this.enabled, this.session, this.selected, this.label, this.firstItems, this.secondItems, callbacks, currentComposer, flags);
		return Unit.INSTANCE;
	}
}
