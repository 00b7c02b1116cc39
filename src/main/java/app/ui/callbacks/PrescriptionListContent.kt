/*
 * Fills the scope it receives in three steps: one item per entry of items, then a section built
 * from listState, then a final shared item. It returns f0_2.a. HeaderContent and
 * PrescriptionListItem both receive the same items list, so their indices line up.
 */
package app.ui.callbacks

import fr.syvator.app.ui.prescription.main.PrescriptionSectionItem
import fr.syvator.app.ui.prescription.main.PrescriptionState
import java.util.ArrayList
import qk.f0_2

class PrescriptionListContent(
    @JvmField val items: ArrayList<Any>,
    @JvmField val actions: PdfActions,
    @JvmField val listState: PrescriptionState.SummaryPage,
) :
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {

        // An argument of any other type throws ClassCastException.
        val scope = p1 as d0.g0_2

        // The size is read only once. Later changes to items take effect only when invoke runs
        // again.
        val size = items.size
        val contentType = HeaderContent(
            ItemNullLambda,
            items,
            0,
        )
        val listItem = PrescriptionListItem(
            items,
            actions,
        )
        scope.c(
            size,
            null,
            contentType,
            k1.a_2(
                -632812321,
                true,
                listItem,
            ),
        )

        // It shares actions with listItem, so both use the same PDF callbacks.
        val sectionItem = PrescriptionSectionItem(
            listState,
            actions,
        )
        // A new wrapper is built on every invoke, just like the one around listItem.
        d0.e0_2.c(
            scope,
            null,
            k1.a_2(
                330976491,
                true,
                sectionItem,
            ),
            3,
        )

        // lastItemLambda is a shared instance and is not rebuilt on each invoke, unlike the two
        // k1.a_2 wrappers above.
        d0.e0_2.c(
            scope,
            null,
            PrescriptionListComposables.lastItemLambda,
            3,
        )
        return f0_2.a
    }
}
