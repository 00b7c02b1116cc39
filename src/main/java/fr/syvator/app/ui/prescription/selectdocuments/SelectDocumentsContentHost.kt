/*
 * Draws the outer layer of the select-documents screen. On each invoke it either calls p2.x() or
 * wraps a new SelectDocumentsScreenContent, built from the same fragment, selected documents and
 * scroll state. That wrapped content goes to uc_2.a together with a value read from p2.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import android.view.View
import z0.uc_2
import java.util.WeakHashMap

class SelectDocumentsContentHost(
    val fragment: PrescriptionSelectDocumentsFragment,
    val selectedDocuments: c1.v3_2<String>,
    val scrollState: c1.p1_2<Any?>,
) : Function2<c1.k_2, Int, Unit> {
    override fun invoke(p2: c1.k_2, p3: Int) {
        // For example, p3 = 6 gives 6 and 3 = 2, so p2.v() decides the branch; p3 = 3 always
        // builds the content.
        if ((p3 and 0b0011) == 0b0010 && p2.v()) {
            p2.x()
        } else {
            val insetsHolders: WeakHashMap<View, c0.m2_2> = c0.m2_2.v
            val insetPadding = c0.m2_2.a_2.c(p2)

            val screenContent =
                k1.b_2.b(1177681278, SelectDocumentsScreenContent(fragment, selectedDocuments, scrollState), p2)
            uc_2.a(
                null,
                null,
                null,
                null,
                null,
                0,
                0L,
                0L,
                insetPadding.e,
                screenContent,
                p2,
                805306368,
                255,
            )
        }
    }
}
