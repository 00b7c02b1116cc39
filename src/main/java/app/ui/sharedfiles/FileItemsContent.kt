package app.ui.sharedfiles

import androidx.compose.ui.Modifier

/**
 * Draws the row for items[index] at full width, holding the selection bar for that item, the click
 * callbacks and the shared state.
 */
internal class FileItemsContent(
    private val onAction: () -> Unit,
    private val onItemClick: (Int) -> Unit,
    private val items: List<SharedFilesDetailsViewModel.FileItem>,
    private val state: o2.w1_2,
    private val enabled: Boolean,
    private val selectable: Boolean
) : kotlin.jvm.functions.Function4<
    d0.e_2,
    Int,
    c1.k_2,
    Int,
    Unit
> {

    override fun invoke(
        receiver: d0.e_2,
        index: Int,
        composer: c1.k_2,
        changed: Int
    ) {
        // Fold in which of the scope and index arguments changed since the last composition.
        val flags = if ((changed and 6) == 0) {
            (if (composer.J(receiver)) 4 else 2) or changed
        } else {
            changed
        }
        // The row is skipped only when the composer can skip and neither the scope nor the index
        // changed (masked flags equal 146).
        if (((if ((changed and 0x30) == 0) flags or (if (composer.h(index)) 32 else 16) else flags) and 0x93) == 146 && composer.v()) {
            composer.x()
        } else {

            // index must lie within items; an out-of-range index throws.
            val item = items[index]
            composer.K(-2018734777)

            z0.yf_2.a(
                androidx.compose.foundation.layout.g_2.d(
                    Modifier,
                    1.0f
                ),
                null, 0L, 0L, 0.0f, 0.0f, null,
                k1.b_2.b(
                    863811317,
                    SharedFilesSelectionBar(
                        enabled,
                        selectable,
                        onItemClick,
                        index,
                        item,
                        state,
                        onAction
                    ),
                    composer
                ),
                composer, 12582918, 126
            )

            z0.f7_2.a(null, 0.0f, 0L, composer, 0, 7)
            composer.C()
        }
    }
}
