package app.prescription.documents;

/**
 * Renders DocumentListKt.ModelItem for one model with its enabled flag and two callbacks. The
 * constructor's int argument is dropped, and the composer flags are always androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
 */
public final class ChoiceLambda implements kotlin.jvm.functions.Function2 {
    public final RxSelDocsModelTabState.Model choice;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onYes;
    public final kotlin.jvm.functions.Function1 onNo;

    public ChoiceLambda(RxSelDocsModelTabState.Model model, boolean z, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, int i) {
        this.choice = model;
        this.enabled = z;
        this.onYes = function1;
        this.onNo = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function1 function1 = onYes;
        kotlin.jvm.functions.Function1 function12 = onNo;
        DocumentListKt.ModelItem(choice, enabled, function1, function12, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
