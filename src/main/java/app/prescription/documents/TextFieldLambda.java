/*
 * Re-runs the model tab composable. invoke hands the captured label, model tab view model, padding
 * values and change callback, with the composer, to DocumentListKt.ModelTab.
 */
package app.prescription.documents;

public final class TextFieldLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String label;
    public final RxSelDocsModelTabViewModel fieldState;
    public final androidx.compose.foundation.layout.PaddingValues theme;
    public final kotlin.jvm.functions.Function1 onChange;
    public final int flags;

    public TextFieldLambda(String str, RxSelDocsModelTabViewModel rxSelDocsModelTabViewModel, androidx.compose.foundation.layout.PaddingValues paddingValues, kotlin.jvm.functions.Function1 function1, int i) {
        this.label = str;
        this.fieldState = rxSelDocsModelTabViewModel;
        this.theme = paddingValues;
        this.onChange = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The captured flags are OR-ed with 1 before updateChangedFlags, so a captured 2 becomes
        // 3. The Integer given to invoke is unboxed and otherwise unused.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        androidx.compose.foundation.layout.PaddingValues paddingValues = this.theme;
        kotlin.jvm.functions.Function1 function1 = this.onChange;
        DocumentListKt.ModelTab(this.label, this.fieldState, paddingValues, function1, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
