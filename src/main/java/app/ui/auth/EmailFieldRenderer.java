/*
 * Captures the arguments of LoginScreens.DoubleAuthCodeScreen and replays that call with the
 * composer given to invoke, returning Unit.
 */
package app.ui.auth;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import app.util2.Composer;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;

public final class EmailFieldRenderer implements Function2 {
	public final String text;
	public final boolean enabled;
	public final Modifier modifier;
	public final Function1 onValueChange;
	public final Function0 onAction;

	public EmailFieldRenderer(String text, boolean enabled, Modifier modifier, Function1 onValueChange, Function0 onAction, int changed) {
		super();
		this.text = text;
		this.enabled = enabled;
		this.modifier = modifier;
		this.onValueChange = onValueChange;
		this.onAction = onAction;
	}

	@Override
	public final Object invoke(Object composer, Object changedFlags) {
		Composer currentComposer = (Composer)composer;
		((Integer)changedFlags).getClass();
		// The flags are spreadBits(1) on every call. The second invoke argument must be a non-null
		// Integer but is not folded in, and the constructor's changed value is not kept.
		int flags = CodecLogUtils.spreadBits(1);
		LoginScreens.DoubleAuthCodeScreen(this.text, this.enabled, this.modifier, this.onValueChange, this.onAction, currentComposer, flags);
		return Unit.INSTANCE;
	}
}
