/*
 * Re-runs the pack tab composable. invoke passes the captured title, pack tab view model, padding
 * values and back callback, with the composer, to RxSelDocsPackTabViewModel.PackTab.
 */
package app.prescription.documents;

public final class ScreenLambda2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String title;
    public final RxSelDocsPackTabViewModel state;
    public final androidx.compose.foundation.layout.PaddingValues theme;
    public final kotlin.jvm.functions.Function1 onBack;
    public final int flags;

    public ScreenLambda2(String str, RxSelDocsPackTabViewModel packTabViewModel, androidx.compose.foundation.layout.PaddingValues paddingValues, kotlin.jvm.functions.Function1 function1, int i) {
        this.title = str;
        this.state = packTabViewModel;
        this.theme = paddingValues;
        this.onBack = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The captured flags are OR-ed with 1 before updateChangedFlags; for example, 0 becomes 1
        // and 8 becomes 9. The Integer argument to invoke never affects them.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        androidx.compose.foundation.layout.PaddingValues paddingValues = this.theme;
        kotlin.jvm.functions.Function1 function1 = this.onBack;
        RxSelDocsPackTabViewModel.PackTab(this.title, this.state, paddingValues, function1, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
