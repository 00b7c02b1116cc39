/*
 * Two composable calls share this class, chosen by kind, and first and second are plain Objects
 * whose real types depend on kind. With kind 0 they are a template item and its one-argument
 * callback, passed to SelectDocumentsKtKt.DocumentItem. With any other kind they are an Instant
 * and a String, passed to TimestampKt.Timestamp.
 */
package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsKtKt;
import fr.syvator.app.ui.prescription.selectdocuments.TemplateTabViewModel;
import java.time.Instant;
import timestamp.TimestampKt;

public final class DispatchLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The first int parameter is not kept; only the second becomes kind.
     */
    public DispatchLambda(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SelectDocumentsKtKt.DocumentItem((TemplateTabViewModel.TemplateItem) this.first, (kotlin.jvm.functions.Function1) this.second, composer, flags);
                return kotlin.Unit.INSTANCE;
            default:
                int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                TimestampKt.Timestamp((Instant) this.first, (String) this.second, composer, flags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
