package app.form.lambdas

import fr.syvator.app.domain.entities.FullChan

class IntrinsicOrModeratorComparator(@JvmField val mode: Int) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Mode 0 delegates to maxIntrinsicWidth. Otherwise the result is true when the isModerator results differ,
        // and a null entry counts as distinct from false.
        return if (mode == 0) {
            (p1 as androidx.compose.ui.layout.IntrinsicMeasurable).maxIntrinsicWidth(p2 as Int)
        } else {
            val first = p1 as FullChan?
            val second = p2 as FullChan?
            first?.isModerator != second?.isModerator
        }
    }
}
