/*
 * Wraps a call to AvatarKt.Avatar as a two-argument callback. The constructor stores the title,
 * subtitle, availability status, modifier, spacing, avatar size and two flag words. Each invoke
 * passes them, with the received Composer, to Avatar and returns Unit.INSTANCE.
 */
package app.ui.avatar;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import fr.syvator.app.domain.entities.UserAvailability;

import kotlin.jvm.functions.Function2;

public final class AvailabilityContentLambda implements Function2 {

	public final String title;

	public final String subtitle;

	public final UserAvailability.Status status;

	public final Modifier modifier;

	/**
	 * Raw float spacing, passed as Avatar's fifth argument without any unit conversion here.
	 */
	public final float spacing;

	public final AvatarSize size;

	/**
	 * Flag word that gets bit 0 set before it goes through spreadBits.
	 */
	public final int $$changed;

	/**
	 * Passed through unchanged as Avatar's final argument.
	 */
	public final int $$default;

	public AvailabilityContentLambda(String title,
			String subtitle,
			UserAvailability.Status status,
			Modifier modifier,
			float spacing,
			AvatarSize size,
			int changed,
			int changed2) {
		super();
		this.title = title;
		this.subtitle = subtitle;
		this.status = status;
		this.modifier = modifier;
		this.spacing = spacing;
		this.size = size;
		this.$$changed = changed;
		this.$$default = changed2;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		// Bit 0 is forced on, so a stored 6 becomes 7 before spreadBits, while a stored 7 stays 7.
		int updatedFlags = CodecLogUtils.spreadBits(this.$$changed | 1);
		AvatarSize size = this.size;
		int defaultFlags = this.$$default;
		AvatarKt.Avatar(title, this.subtitle, this.status, this.modifier, this.spacing, size, composer, updatedFlags, defaultFlags);
		return Unit.INSTANCE;
	}
}
