package app.ui.auth;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import render.frame.FetchRequest;
import text.StringSplitter;

/** True when the field text is not empty and the check is not disabled. */
public final class RequiredEmailCheck implements Function0 {
	public final boolean disabled;
	public final MutableState textState;

	public RequiredEmailCheck(MutableState textState, boolean disabled) {
		super();
		this.disabled = disabled;
		this.textState = textState;
	}

	@Override
	public final Object invoke() {
		// A null state value or a non-FetchRequest value throws. Emptiness is checked before the
		// disabled flag.
		return !StringSplitter.isEmpty(((FetchRequest)this.textState.getValue()).params.query) && !this.disabled;
	}
}
