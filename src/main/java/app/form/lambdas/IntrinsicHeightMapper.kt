package app.form.lambdas

class IntrinsicHeightMapper : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Delegates to maxIntrinsicHeight with the width or height. p2 must be an Int.
        return (p1 as androidx.compose.ui.layout.IntrinsicMeasurable).maxIntrinsicHeight(p2 as Int)
    }
}
