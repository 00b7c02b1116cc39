/*
 * Callback that navigates the owner's dataSource to a JoinRoute built from the first two strings.
 * The boolean third argument only feeds the NavOptionsLambda that shapes the navigation options.
 */
package app.forms2;

public final class JoinTeamLambda implements kotlin.jvm.functions.Function3 {
    public final ComponentContainer owner;

    public JoinTeamLambda(ComponentContainer owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        String p0v = (String) p0;
        String p1v = (String) p1;
        // Unboxing a null or non-Boolean third argument throws an exception before any navigation
        // happens.
        boolean p2v = ((Boolean) p2).booleanValue();
        ComponentContainer host = owner;
        host.dataSource.navigate(
                new JoinRoute(p0v, p1v), androidx.navigation.NavOptionsBuilderKt.navOptions(new NavOptionsLambda(host, p2v)), null);
        return kotlin.Unit.INSTANCE;
    }
}
