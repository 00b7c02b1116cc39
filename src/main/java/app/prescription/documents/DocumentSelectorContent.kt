/*
 * Renders SelectDocumentsScreen with the label, the hint, the current string from valueState, the
 * given padding and a submit callback built from onSelected. The callback is wrapped in a
 * CallbackWrapper and stored through composer.D. On later passes the stored value from
 * composer.f() is reused, unless composer.J(onSelected) is true or the stored value is the
 * c1.k_2.a_2.a marker.
 */
package app.prescription.documents

import callbacks.CallbackWrapper
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsScreen

class DocumentSelectorContent(
    @JvmField val valueState: c1.v3_2<String>,
    @JvmField val label: String,
    @JvmField val hint: String,
    @JvmField val onSelected: (List<PrescriptionDocumentRequest.Document>) -> Unit
) : (c0.p1_2, c1.k_2, Int) -> Unit {
    override fun invoke(paddingValues: c0.p1_2, composer: c1.k_2, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.J(paddingValues)) 4 else 2)
        }
        // 0x13 keeps bits 0, 1 and 4, and 18 needs bits 1 and 4 set with bit 0 clear. For example,
        // changed 16 gives dirty 18 when composer.J(paddingValues) is false, so the screen call is
        // skipped if composer.v() is also true.
        if ((dirty and 0x13) == 18 && composer.v()) {
            composer.x()
        } else {
            val selectedValue = valueState.value
            composer.K(549760078)
            val onSelected = this.onSelected
            val callbackChanged = composer.J(onSelected)
            var onSubmit = composer.f()
            if (callbackChanged || onSubmit === c1.k_2.a_2.a) {
                onSubmit = CallbackWrapper(1, onSelected)
                composer.D(onSubmit)
            }
            composer.C()
            // Shifting dirty left by 12 moves its bits 1 to 3 onto bits 13 to 15, which 0xe000
            // keeps. For example, dirty 4 becomes 0x4000.
            @Suppress("UNCHECKED_CAST")
            SelectDocumentsScreen(
                label,
                hint,
                null,
                selectedValue,
                paddingValues,
                onSubmit as (List<PrescriptionDocumentRequest.Document>) -> Unit,
                composer,
                (dirty shl 12) and 0xe000
            )
        }
    }
}
