package app.ui.vidal

import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.ui.vidal.VidalDrugOpenAction
import fr.syvator.app.ui.vidal.VidalHomeFragment
import kotlin.jvm.internal.Lambda
import androidx.compose.material3.DividerKt

/**
 * Renders drugs[p2]; p2 must be a valid index into drugs.
 */
class DrugListItemContent(
    private val drugs: List<VidalDrugListResponse>,
    private val fragment: VidalHomeFragment,
    private val uiState: VidalListUiState
) : Lambda<Unit>(4), Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        p1: androidx.compose.foundation.lazy.LazyItemScope,
        p2: Int,
        p3: androidx.compose.runtime.Composer,
        p4: Int
    ) {
        var i = p4
        if (i and 0x6 == 0) {
            i = i or if ( p3.J(p1)) 0x4 else 0x2
        }
        // This test reads p4, not the updated i; the 0x30 bits come from p3.h(p2), 0x20 if true,
        // 0x10 otherwise.
        if (p4 and 0x30 == 0) {
            i = i or if ( p3.h(p2)) 0x20 else 0x10
        }
        // The body is bypassed only when the masked bits equal 0x92 and p3.v() returns true.
        if (i and 0x93 == 0x92 && ( p3.v())) {
             p3.x()
        } else {
            val drug = drugs[p2]
             p3.K(1588202611)
             p3.K(1990895330)
            val
                    l = ( p3.k(fragment)) or ( p3.k(
                drug
            ))
            var g = p3.f()
            // Click action is remembered until fragment or drug change
            if (l || g === androidx.compose.runtime.Composer.Companion.Empty) {
                g = VidalDrugOpenAction(fragment, drug)
                 p3.D(g)
            }
             p3.C()
            VidalDrugItems.drugItem(
                drug,
                g as Function0<Unit>,
                p3,
                0.toInt()
            )
            val idx = p2
             p3.K(1990900448)
            // Divider between items, none after the last one
            if (idx != uiState.listOfDrug.lastIndex) {
                DividerKt.HorizontalDivider(null, 0f, 0L, p3, 0, 7)
            }
            p3.C()
             p3.C()
        }
    }
}
