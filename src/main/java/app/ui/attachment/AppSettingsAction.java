/*
 * Deferred action with three branches chosen by kind, each returning Unit. Kind 0 opens this app's
 * system details settings page and then runs a follow-up callback. Kind 1 passes a sidebar entry
 * to a handler, and any other kind asks the document view model to open a URI.
 */
package app.ui.attachment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.sidebar.SideBarItem;

import fr.syvator.app.ui.media.documents.DocumentViewModel;

public final class AppSettingsAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public AppSettingsAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A "package" URI built from the app's own package name points the settings screen
                // at this app.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                // startActivity runs before the follow-up callback, so if it throws, the callback
                // never runs.
                context.startActivity(intent);
                ((kotlin.jvm.functions.Function0) this.argument).invoke();
                return unit;
            case 1:
                ((kotlin.jvm.functions.Function1) this.target).invoke((SideBarItem.Entry) this.argument);
                return kotlin.Unit.INSTANCE;
            default:
                ((DocumentViewModel) this.target).openDocument((Uri) this.argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
