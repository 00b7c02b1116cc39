/*
 * Each invoke passes the captured scope, null, a new ContactHomeScreenCoroutine built from the
 * captured state and int, and 3 to od.b_2.g, then returns Unit.
 */
package app.contact;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchContactActionLambda implements Function0 {
    public final g0.b_2 $state;
    public final ko.c_2 $scope;
    public final int $singlePayload;

    public LaunchContactActionLambda(ko.c_2 coroutineScope, g0.b_2 contactActionState, int i) {
        this.$scope = coroutineScope;
        this.$state = contactActionState;
        this.$singlePayload = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A fresh coroutine object is built on every invoke.
        od.b_2.g(this.$scope, null, new ContactHomeScreenCoroutine(this.$state, this.$singlePayload, null), 3);
        return Unit.INSTANCE;
    }
}
