/*
 * Builds a layout node that holds an optional tab row above a pager. Flag bits in p3 decide
 * whether this body runs or only p2.x() is called. The tab row appears only when resultSet has two
 * or more entries. The pager receives viewModel, contentLambda, p1 and formState.
 */
package app.ui.form4

import io.github.brarotro.kotoseform.Form
import app.ui.patient.PatientDetailsState
import z0.bi_2

class VidalScaffoldContent(
    private val scaffoldState: g0.b_2,
    private val resultSet: c1.p1_2<Set<RowContent>>,
    private val onItemClick: ko.c_2,
    private val viewModel: PatientDetailsState,
    private val contentLambda: k1.a_2,
    private val formState: c1.v3_2<Form>
) : Function3<c0.p1_2, c1.k_2, Int, Unit> {
    override fun invoke(
        p1: c0.p1_2,
        p2: c1.k_2,
        p3: Int
    ) {
        var i = p3
        // When neither bit 0x2 nor 0x4 is set, p2.J(p1) fills them in: true gives 0x4 and false
        // gives 0x2, so p3 = 0 becomes 4 or 2.
        if (i and 0x6 == 0) {
            i = i or if (p2.J(p1)) 0x4 else 0x2
        }
        // Only the pattern 0x12 in bits 0x13, together with p2.v(), takes the p2.x() path; for
        // example i = 0x12 or 0x16 can skip, while i = 0x14 always runs the body.
        if (i and 0x13 == 0x12 && p2.v()) {
            p2.x()
        } else {
            val modifier = androidx.compose.ui.d_2.a_2.m
            // Column layout node emitted inline: measure policy, locals and modifier are set on the node
            val measurePolicy = c0.o_2.a(c0.c_2.c, o1.b_2.a_2.m, p2, 0)
            val compositeKeyHash = p2.E()
            val localMap = p2.A()
            val materializedModifier = androidx.compose.ui.c_2.c(modifier, p2)
            val nodeConstructor = n2.e_2.a_2.b_5
            if (p2.w() !is c1.e_2) {
                va.a_2.c()
            }
            p2.u()
            // The p2.n() flag selects p2.y(nodeConstructor) over p2.B(), and the same flag later
            // forces the key hash write.
            if (p2.n()) {
                p2.y(nodeConstructor)
            } else {
                p2.B()
            }
            c1.a4_2.a(p2, n2.e_2.a_2.f, measurePolicy)
            c1.a4_2.a(p2, n2.e_2.a_2.e_4, localMap)
            val setCompositeKeyHash = n2.e_2.a_2.g
            if (p2.n() || p2.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, p2, compositeKeyHash, setCompositeKeyHash)
            }
            c1.a4_2.a(p2, n2.e_2.a_2.d_4, materializedModifier)
            // p2.K with this fixed key and the matching p2.C surround the conditional tab row.
            p2.K(365352249)
            // Tabs are only shown when there is more than one entry
            if (resultSet.value.size > 1) {
                bi_2.a(
                    scaffoldState.j(),
                    androidx.compose.foundation.layout.g_2.d(modifier, 1f),
                    0L, 0L, null, null,
                    k1.b_2.b(36212471, TabRowContent(scaffoldState, onItemClick, resultSet), p2),
                    p2, 1572912, 60
                )
            }
            p2.C()

            g0.b0_2.a(
                0.0f, 0, 8190, null, null, null, p2, null, null, scaffoldState,
                k1.b_2.b(1371178758, PatientDetailsPager(viewModel, contentLambda, p1, formState), p2),
                null, null, false
            )
            p2.I()
        }
    }
}
