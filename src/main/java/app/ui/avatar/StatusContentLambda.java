/*
 * Wraps a call to AvatarKt.StatusDot as a two-argument callback. The constructor captures the
 * status, spacing, modifier and a flag word. Each invoke passes them, with the received Composer,
 * to StatusDot and returns Unit.INSTANCE.
 */
package app.ui.avatar;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import fr.syvator.app.domain.entities.UserAvailability;

import kotlin.jvm.functions.Function2;

public final class StatusContentLambda implements Function2 {

	public final UserAvailability.Status status;

	public final float spacing;

	public final Modifier modifier;

	/**
	 * Flag word with bit 0 forced on before use. There is no second flag word, because StatusDot
	 * takes only one.
	 */
	public final int $$changed;

	public StatusContentLambda(UserAvailability.Status status, final float spacing, Modifier modifier, final int changed) {
		super();
		this.status = status;
		this.spacing = spacing;
		this.modifier = modifier;
		this.$$changed = changed;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		// Setting bit 0 turns a stored 0 into 1 before spreadBits.
		int updatedFlags = CodecLogUtils.spreadBits(this.$$changed | 1);
		float spacing = this.spacing;
		AvatarKt.StatusDot(status, spacing, this.modifier, composer, updatedFlags);
		return Unit.INSTANCE;
	}
}
