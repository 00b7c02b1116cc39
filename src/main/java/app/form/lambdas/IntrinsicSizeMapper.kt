package app.form.lambdas

class IntrinsicSizeMapper : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Delegates to minIntrinsicWidth. The policy's c() uses it through intrinsicWidth.
        return (p1 as androidx.compose.ui.layout.IntrinsicMeasurable).minIntrinsicWidth(p2 as Int)
    }
}
