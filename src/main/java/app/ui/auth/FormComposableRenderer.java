/*
 * Keeps the arguments of LoginScreens.RecoverPasswordContent and replays that call with the
 * composer given to invoke, returning Unit.
 */
package app.ui.auth;

import app.util.CodecLogUtils;
import app.util2.Composer;
import core.Unit;
import functions.Function2;
import io.github.brarotro.kotoseform.Form;

public final class FormComposableRenderer implements Function2 {
	public final boolean enabled;
	public final String text;
	public final Integer resourceId;
	public final LoginState state;
	public final Form form;
	public final LoginFormCallbacks callbacks;
	public final int changed;

	public FormComposableRenderer(boolean enabled, String text, Integer resourceId, LoginState state, Form form, LoginFormCallbacks callbacks, int changed) {
		super();
		this.enabled = enabled;
		this.text = text;
		this.resourceId = resourceId;
		this.state = state;
		this.form = form;
		this.callbacks = callbacks;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composer, Object changedFlags) {
		Composer currentComposer = (Composer)composer;
		((Integer)changedFlags).intValue();
		int flags = CodecLogUtils.spreadBits(this.changed | 1);
		LoginScreens.RecoverPasswordContent(this.enabled, this.text, this.resourceId, this.state, this.form, this.callbacks, currentComposer, flags);
		return Unit.INSTANCE;
	}
}
