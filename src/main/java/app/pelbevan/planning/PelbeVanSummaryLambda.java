/*
 * Wraps a call to PlanningSummaryScreen.Content as a two-argument callback. The constructor
 * captures the aggregated summary, a modifier, the planning view model and a dismiss callback.
 * Each invoke passes them, with the received Composer, to Content and returns Unit.INSTANCE.
 */
package app.pelbevan.planning;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import app.util2.Composer;

import core.Unit;

import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary;

import functions.Function0;
import functions.Function2;

public final class PelbeVanSummaryLambda implements Function2 {

	public final AggregatedPelbeVanSummary summary;

	/**
	 * Typed as Modifier.Companion, which in Compose is the empty modifier, so Content always
	 * receives the plain modifier.
	 */
	public final Modifier.Companion padding;

	public final PelbeVanPlanningViewModel state;

	public final Function0 onDismiss;

	public PelbeVanSummaryLambda(
			AggregatedPelbeVanSummary summary,
			Modifier.Companion padding,
			PelbeVanPlanningViewModel state,
			Function0 onDismiss,
			final int changed) {
		super();
		this.summary = summary;
		this.padding = padding;
		this.state = state;
		this.onDismiss = onDismiss;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		// The flags come from the constant 1 passed through spreadBits, so no stored value affects
		// them.
		int updatedFlags = CodecLogUtils.spreadBits(1);
		PelbeVanPlanningViewModel state = this.state;
		Function0 onDismiss = this.onDismiss;
		PlanningSummaryScreen.Content(summary, padding, state, onDismiss, composer, updatedFlags);
		return Unit.INSTANCE;
	}
}
