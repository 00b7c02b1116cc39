package app.ui.form4;

import coroutines.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import repository.FormRepository;

/**
 * Triggers a page scroll as a fire-and-forget coroutine on the supplied scope.
 */
public final class FormSubmitSupplier implements Function0<Unit> {

    public final CoroutineScope scope;

    public final FormRepository repository;

    public final int flags;

    public FormSubmitSupplier(CoroutineScope coroutineScope, FormRepository formRepository, int flags) {
        this.scope = coroutineScope;
        this.repository = formRepository;
        this.flags = flags;
    }

    /**
     * Returns immediately without waiting for the scroll. Each call launches its own coroutine,
     * which is cancelled together with the scope.
     */
    @Override
    public final Unit invoke() {
        CoroutineLauncher.launch(this.scope, null, new ScrollToPageCoroutine(this.repository, this.flags, null), 3);
        return Unit.INSTANCE;
    }
}
