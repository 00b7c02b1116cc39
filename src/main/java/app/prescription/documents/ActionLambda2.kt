/*
 * One-argument lambda that picks its action by kind, with first and second holding the captured
 * values each branch casts.
 */
package app.prescription.documents

import androidx.navigation.NavHostController
import fr.syvator.app.ui.team.location.LocationModalEvent
import kotlin.Pair

class ActionLambda2(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any> {
    override fun invoke(p1: Any?) = when (kind) {
        // Kind 0 treats the argument as a factory and calls it with both captured strings.
        0 -> (p1 as RxSelDocsDocumentTabViewModel.Factory).create(first as String, second as String)
        else -> {
            (first as (Any?) -> Any?).invoke(LocationModalEvent.AddFullCityEvent(p1 as Pair<String, String>))
            (second as NavHostController).popBackStack()
            Unit
        }
    }
}
