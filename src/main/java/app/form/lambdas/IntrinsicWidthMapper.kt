package app.form.lambdas

class IntrinsicWidthMapper : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Delegates to minIntrinsicHeight. The policy's a() uses it through intrinsicHeight.
        return (p1 as androidx.compose.ui.layout.IntrinsicMeasurable).minIntrinsicHeight(p2 as Int)
    }
}
