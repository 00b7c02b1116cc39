/*
 * Composable card body that shows the end-of-treatment text only when the state's summary has a
 * model whose end flag is true.
 */
package pelbevan.ui

import androidx.compose.runtime.Composer
import app.chan.form.ComposeUtils
import app.form.pager.themedText
import fr.syvator.app.R
import androidx.compose.foundation.layout.ColumnScope as CardScope
import kotlin.jvm.functions.Function3

class PelbeVanSummaryCardContent2(
    private val state: PelbeVanState,
) : Function3<CardScope, Composer, Int, Unit> {
    override fun invoke(cardScope: CardScope, composer: Composer, index: Int) {
        // The body is skipped through skipToGroupEnd only when the bits of index masked by 0x11
        // equal 0x10 and the composer reports that it may skip.
        if (index and 0x11 != 0x10 || !composer.skipping) {
            val summary = state.data.summary
            // A null summary, a null model, or an end value other than true renders nothing.
            if (summary != null && summary.model?.end == true) {
                themedText(
                    text = ComposeUtils.getString2(
                        composer,
                        R.string.ok_chimio_information_end_of_treatment
                    ),
                    textPaddingBottomParam = null,
                    modifier = null,
                    composer = composer,
                )
                return
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
