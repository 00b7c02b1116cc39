package app.ui.auth;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.text.StringsKt;

/** True when the field text is not blank and the check is not disabled. */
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
		// A null state value or a non-TextFieldValue value throws. Blankness is checked before the
		// disabled flag.
		return !StringsKt.isBlank(((TextFieldValue)this.textState.getValue()).getText()) && !this.disabled;
	}
}
