package app.form.lambdas

class IntrinsicSizeMapper : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Delegates to B. The policy's c() uses it through intrinsicWidth.
        return (p1 as androidx.compose.ui.layout.IntrinsicMeasurable).B(p2 as Int)
    }
}
