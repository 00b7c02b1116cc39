package app.prescription.documents;

/**
 * Holds the arguments of SelectDocumentsScreens.DocumentSection and makes that call when invoked
 * with a composer. The second invoke argument is unboxed but its value is not used.
 */
public final class ComposeDocumentLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final String description;
    public final DocumentTabState item;
    public final androidx.compose.foundation.layout.PaddingValues state;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onChange;
    public final int flags;

    public ComposeDocumentLambda(String str, String str2, DocumentTabState documentTabState, androidx.compose.foundation.layout.PaddingValues paddingValues, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function1, int i) {
        this.label = str;
        this.description = str2;
        this.item = documentTabState;
        this.state = paddingValues;
        this.onAction = function0;
        this.onChange = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags are ORed with 1 before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, so a stored 4 is passed in as 5.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        kotlin.jvm.functions.Function0 function0 = this.onAction;
        kotlin.jvm.functions.Function1 function1 = this.onChange;
        SelectDocumentsScreens.DocumentSection(this.label, this.description, this.item, this.state, function0, function1, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
