/*
 * Captures a coroutine context, a pager state and a page index, and on invoke launches one of two
 * coroutines over that pager with that index. classId 0 starts a DelayedSuspendLambda and any
 * other value starts a ScrollToPageCoroutine. Both branches return Unit once the launch call
 * returns.
 */
package app.conference;

import fr.syvator.app.ui.videoconferencing.home.DelayedSuspendLambda;

import functions.Function0;

import scope.CoroutineContext;

import coroutines.CoroutineLauncher;

import pager.PagerState;

import core.Unit;

import team.ums.ScrollToPageCoroutine;

public final class VideoCallLaunchAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ CoroutineContext f$0;
    public final /* synthetic */ PagerState f$1;
    public final /* synthetic */ int f$2;

    /**
     * The index goes unchanged to whichever coroutine is built; nothing here checks it against the
     * pager's page count.
     */
    public /* synthetic */ VideoCallLaunchAction(CoroutineContext coroutineContext, PagerState pagerState, int index, int classId) {
        this.$r8$classId = classId;
        this.f$0 = coroutineContext;
        this.f$1 = pagerState;
        this.f$2 = index;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                DelayedSuspendLambda delayed = new DelayedSuspendLambda(this.f$1, this.f$2, null);
                CoroutineLauncher.launch(this.f$0, null, delayed, 3);
                return Unit.INSTANCE;
            default:
                ScrollToPageCoroutine scrollToPage = new ScrollToPageCoroutine(this.f$1, this.f$2, null);
                CoroutineLauncher.launch(this.f$0, null, scrollToPage, 3);
                return Unit.INSTANCE;
        }
    }
}
