/*
 * Three-argument callback that builds an ExistingAccount route from its string arguments and
 * navigates the owner's dataSource there with no options or extras.
 */
package app.forms2;

public final class ErrorMessageLambda implements kotlin.jvm.functions.Function3 {
    public final ComponentContainer owner;

    public ErrorMessageLambda(ComponentContainer owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Each argument must be a String or null; any other type throws ClassCastException.
        String p0v = (String) p0;
        String p1v = (String) p1;
        String p2v = (String) p2;
        ExistingAccount route = new ExistingAccount(p0v, p1v, p2v);
        owner.dataSource.navigate(route, (androidx.navigation.NavOptions) null, null);
        return kotlin.Unit.INSTANCE;
    }
}
