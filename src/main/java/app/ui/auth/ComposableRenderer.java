/*
 * Replays one of two screen calls against the composer passed to invoke. Id 0 calls
 * AuthScreens.ActionContent with first as a Modifier and second as a Function0. Any other id calls
 * ProfessionFormScreen with first as a Form and second as ComposePaddingValues. Both pass
 * spreadBits(changed | 1) and return Unit.
 */
package app.ui.auth;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import app.util2.Composer;
import core.Unit;
import fr.syvator.app.ui.team.profession.ProfessionFormScreensKt;
import functions.Function0;
import functions.Function2;
import image.decode.ComposePaddingValues;
import io.github.brarotro.kotoseform.Form;

public final class ComposableRenderer implements Function2 {
	public final int id;
	public final Object first;
	public final Object second;
	public final int changed;

	/**
	 * Argument order differs from field order: changed comes first, then id.
	 */
	public ComposableRenderer(int changed, int id, Object first, Object second) {
		super();
		this.id = id;
		this.first = first;
		this.second = second;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composer, Object changedFlags) {
		int id = this.id;
		Composer currentComposer = (Composer)composer;
		Integer flagsValue = (Integer)changedFlags;
		switch(id) {
			case 0:
				flagsValue.getClass();
				AuthScreens.ActionContent(CodecLogUtils.spreadBits(this.changed | 1), (Modifier)this.first, currentComposer, (Function0)this.second);
				return Unit.INSTANCE;
			default:
				flagsValue.intValue();
				int flags = CodecLogUtils.spreadBits(this.changed | 1);
				ProfessionFormScreensKt.ProfessionFormScreen((Form)this.first, (ComposePaddingValues)this.second, currentComposer, flags);
				return Unit.INSTANCE;
		}
	}
}
