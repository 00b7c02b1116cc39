/*
 * A no-argument action that builds a TabLoadCoroutine for the stored form callback and tab index
 * each time it is invoked. It hands that coroutine to CoroutineLauncher.launch with the stored
 * context, then returns Unit.
 */
package app.team.directory;

import coroutines.CoroutineContext;

import form.FormCallback;

import functions.Function0;

import lang.Unit;

import launcher.CoroutineLauncher;

public final class LaunchSaveAction implements Function0 {
    public final CoroutineContext context;
    public final FormCallback formCallback;
    public final int tabIndex;

    public LaunchSaveAction(CoroutineContext context, FormCallback formCallback, int tabIndex) {
        this.context = context;
        this.formCallback = formCallback;
        this.tabIndex = tabIndex;
    }

    @Override
    public final Object invoke() {
        TabLoadCoroutine tabLoadCoroutine = new TabLoadCoroutine(this.formCallback, this.tabIndex, null);
        // The null and 3 go to CoroutineLauncher.launch unchanged. Every invoke builds and
        // launches a new coroutine, so calling it twice starts two loads.
        CoroutineLauncher.launch(this.context, null, tabLoadCoroutine, 3);
        return Unit.INSTANCE;
    }
}
