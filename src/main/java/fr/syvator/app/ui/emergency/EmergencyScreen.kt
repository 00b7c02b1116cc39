/*
 * Wraps EmergencyContent in uc_2.a. It builds navArguments by passing h1_2.h(composer) to k1_2,
 * and creates the content from its four constructor values through k1.b_2.b.
 */
package fr.syvator.app.ui.emergency

import a1.h1_2
import image.decode.k1_2
import app.util2.k_2
import app.util2.p1_2
import app.ui.screens.EnvironmentState
import ok.s_2
import z0.uc_2

class EmergencyScreen(
    private val fragment: WebViewFragment,
    private val sheetState: s_2,
    private val onDismiss: EnvironmentState,
    private val loading: p1_2<Boolean>
): (k_2, Int) -> Unit {

    override fun invoke(composer: k_2, i: Int) {
        // The body is skipped only when the low two bits of i equal 2 and composer.v() is true.
        // For example, i = 2 with v() true runs composer.x(), while i = 0 always builds the
        // content.
        if (i and 3 != 2 || !composer.v()) {
            val fragment: WebViewFragment = this.fragment
            composer.K(-1054258722)
            val viewModelStoreOwner = h1_2.h(composer)
            val navArguments = k1_2(viewModelStoreOwner, 32)
            composer.C()
            uc_2.a(
                null, null, null, null, null,
                0,
                0L,
                0L,
                navArguments,
                k1.b_2.b(331323278, EmergencyContent(fragment, sheetState, onDismiss, loading), composer),
                composer,
                805306368,
                255
            )
        }
        else {
            composer.x()
        }
    }
}
