/*
 * No-argument callback that, each time it is invoked, launches a ScrollToPageCoroutine on the
 * stored coroutine scope with the stored pager state and int, then returns at once without waiting
 * for the coroutine.
 */
package app.ui.form4;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import androidx.compose.foundation.pager.PagerState;

import team.ums.ScrollToPageCoroutine;

public final class FormSubmitSupplier implements Function0<Unit> {

    public final CoroutineScope scope;

    public final PagerState repository;

    public final int flags;

    public FormSubmitSupplier(CoroutineScope coroutineScope, PagerState formRepository, int flags) {
        this.scope = coroutineScope;
        this.repository = formRepository;
        this.flags = flags;
    }

    @Override
    public final Unit invoke() {
        // Default start schedules the coroutine immediately, and the empty context means it runs
        // with the scope's own context, so cancelling the scope cancels it.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToPageCoroutine(this.repository, this.flags));
        return Unit.INSTANCE;
    }
}
