/*
 * Supplies a value on demand, chosen by kind. Kind 0 builds a form through FormDslKt.form, using a
 * FormCallback over the target as a TeamSettingsLocationViewModel. Any other kind reads the
 * boolean extra "can_share" from the target PdfViewerActivity's intent.
 */
package app.ui.nav;

import app.compose.FormCallback;

import fr.syvator.app.ui.media.pdf.PdfViewerActivity;
import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel;

import kotlin.jvm.functions.Function0;

import io.github.brarotro.kotoseform.dsl.FormDslKt;

public final class LazyValueProvider implements Function0 {

	public final Object target;

	public final int kind;

	public LazyValueProvider(final int kind, Object target) {
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		switch(this.kind) {
			case 0: {
				return FormDslKt.form((kotlin.jvm.functions.Function1) new FormCallback(8, (TeamSettingsLocationViewModel) target));
			}
			default: {
				// Returns false when the extra is absent. The result comes back as a boxed
				// Boolean.
				return ((PdfViewerActivity) target).getIntent().getBooleanExtra("can_share", false);
			}
		}
	}
}
