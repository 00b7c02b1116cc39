package app.ui.callbacks

import androidx.compose.runtime.Composer
import fr.syvator.app.ui.prescription.main.PrescriptionItemClickHandler
import androidx.compose.foundation.text.ClickableTextKt
import androidx.compose.ui.text.AnnotatedString

class PrescriptionListItem(
    private val documents: ArrayList<AnnotatedString>,
    private val navController: ExchangeTab,
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Unless the caller already set them, bits 4/2 mark whether scope changed and bits 32/16
        // mark whether index changed.
        var flags = if ((changed and 6) == 0) (if (composer.J(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.h(index)) 32 else 16)
        }
        // Nothing changed for this item: let the composer skip it.
        if ((flags and 0x93) == 146 && composer.v()) {
            composer.x()
        } else {
            // index must be within documents, or this throws.
            val document = documents[index]
            composer.K(261276277)
            val itemModifier = androidx.compose.foundation.layout.PaddingKt.padding$default(androidx.compose.ui.Modifier.Companion, 16f, 0.0f, 2)
            composer.K(-961398936)
            val documentChanged = composer.J(document)
            val tab = navController
            val inputsChanged = documentChanged or composer.J(tab)
            var remembered = composer.f()
            // Recreate the click handler only when its inputs changed.
            if (inputsChanged || remembered === Composer.Companion.Empty) {
                remembered = PrescriptionItemClickHandler(document, tab)
                composer.D(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as (Int) -> Unit
            composer.C()
            androidx.compose.foundation.text.ClickableText(document, itemModifier, null, false, 0, 0, null, onClick, composer, 48, 124)
            composer.C()
        }
    }
}
