package app.ui.auth;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import app.util2.Composer;
import core.Unit;
import fr.syvator.app.ui.auth.AuthSyncScreenKt;
import fr.syvator.app.ui.auth.AuthSyncViewModel;
import functions.Function0;
import functions.Function1;
import functions.Function2;

/**
 * Recomposition callback that redraws the auth sync screen from the captured arguments.
 */
public final class AuthStateRenderer implements Function2 {
	public final boolean enabled;
	public final AuthSyncViewModel.AuthSyncState state;
	public final Modifier modifier;
	public final Function0 onPrimary;
	public final Function0 onSecondary;
	public final Function1 onChange;
	public final int changed;

	public AuthStateRenderer(boolean enabled, AuthSyncViewModel.AuthSyncState state, Modifier modifier, Function0 onPrimary, Function0 onSecondary, Function1 onChange, int changed) {
		super();
		this.enabled = enabled;
		this.state = state;
		this.modifier = modifier;
		this.onPrimary = onPrimary;
		this.onSecondary = onSecondary;
		this.onChange = onChange;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composer, Object changedFlags) {
		Composer currentComposer = (Composer)composer;
		((Integer)changedFlags).getClass();
		// The low bit is forced on before spreading, so changed 0 is spread as 1 and changed 6 as
		// 7.
		int flags = CodecLogUtils.spreadBits(this.changed | 1);
		AuthSyncScreenKt.AuthSyncScreen(this.enabled, this.state, this.modifier, this.onPrimary, this.onSecondary, this.onChange, currentComposer, flags);
		return Unit.INSTANCE;
	}
}
