package app.prescription.documents;

/**
 * Renders RxSelDocsPackTabViewModel.PackItem for one option set with its confirm and dismiss
 * callbacks. The constructor's int argument is dropped, and the composer flags are always
 * androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
 */
public final class DialogLambda implements kotlin.jvm.functions.Function2 {
    public final PackTabState.PackItemOptions options;
    public final kotlin.jvm.functions.Function1 onConfirm;
    public final kotlin.jvm.functions.Function1 onDismiss;

    public DialogLambda(PackTabState.PackItemOptions packItemOptions, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, int i) {
        this.options = packItemOptions;
        this.onConfirm = function1;
        this.onDismiss = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function1 function1 = onConfirm;
        kotlin.jvm.functions.Function1 function12 = onDismiss;
        RxSelDocsPackTabViewModel.PackItem(options, function1, function12, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
