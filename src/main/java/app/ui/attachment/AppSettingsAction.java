package app.ui.attachment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.sidebar.SideBarItem;

import fr.syvator.app.ui.media.documents.DocumentViewModel;

/**
 * One of three actions picked by kind. Target and argument must have the types the chosen case
 * casts them to, or c() throws ClassCastException.
 */
public final class AppSettingsAction implements el.a_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public AppSettingsAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                qk.f0_2 unit = qk.f0_2.a;
                // Opens the system app details screen for this package. The argument callback runs
                // only after startActivity returns.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                ((el.a_2) this.argument).c();
                return unit;
            case 1:
                ((el.l_2) this.target).invoke((SideBarItem.Section.Entry) this.argument);
                return qk.f0_2.a;
            // Any kind other than 0 or 1 lands here.
            default:
                ((DocumentViewModel) this.target).openDocument((Uri) this.argument);
                return qk.f0_2.a;
        }
    }
}
