/*
 * One-argument function switched by kind: kind 0 treats its argument as an index into second and
 * passes that element to the PatientSurveyEvent in first, returning its result, and other kinds
 * treat it as a delta.
 */
package app.ui.chat

import kotlin.jvm.internal.Lambda
import r0.s1_2
import r0.y_2

public class IndexedLambda2(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return when(kind) {
            0 -> {
                val index = (p1 as Number).toInt()
                val list = second as List<*>
                val survey = list[index]
                val onItemClick = first as PatientSurveyEvent
                onItemClick(survey)
            }

            else -> {
                val delta = p1 as y_2
                val state = first as s1_2
                val onDrag = second as Function1<Any?, Any?>
                // state.m receives the delta before onDrag does, and this branch returns Unit.
                state.m(delta)
                onDrag(delta)
                Unit
            }
        }
    }
}
