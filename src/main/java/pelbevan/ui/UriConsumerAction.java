/*
 * Reads a Uri from a supplier, launches the activity-result launcher with it when one is present,
 * and then sets the loading state to false.
 */
package pelbevan.ui;

import android.net.Uri;

import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionType;

import java.util.Set;

public final class UriConsumerAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 uriSource;
    public final androidx.activity.compose.ManagedActivityResultLauncher uriConsumer;
    public final androidx.compose.runtime.MutableState loading;

    public UriConsumerAction(kotlin.jvm.functions.Function0 uriSource, androidx.activity.compose.ManagedActivityResultLauncher uriConsumer, androidx.compose.runtime.MutableState loading) {
        this.uriSource = uriSource;
        this.uriConsumer = uriConsumer;
        this.loading = loading;
    }

    @Override
    public final Object invoke() {
        Uri uri = (Uri)this.uriSource.invoke();
        // A null Uri skips the launch, but loading is still reset to false below, so the flag
        // clears on both paths.
        if (uri != null) {
            this.uriConsumer.launch(uri);
        }
        Set<PelbeVanActionType> actionTypes = PelbeVanComposablesKt.getActionTypes();
        this.loading.setValue(Boolean.valueOf(false));
        return kotlin.Unit.INSTANCE;
    }
}
