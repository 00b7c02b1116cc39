package app.ui.sharedfiles

import fr.syvator.app.ui.actions.ModeAction
import z0.jb_2

/**
 * Shows one navigation item per tab, selected when it equals the current tab. Clicks pass that tab
 * to onSelect.
 */
internal class BottomNavigationContent(
    private val tabs: ArrayList<DetailTabItem>,
    private val selected: DetailTabItem,
    private val onSelect: (DetailTabItem) -> Unit
) : kotlin.jvm.functions.Function3<
    androidx.compose.foundation.layout.RowScope,
    androidx.compose.runtime.Composer,
    Int,
    Unit
> {

    override fun invoke(
        receiver: androidx.compose.foundation.layout.RowScope,
        composer: androidx.compose.runtime.Composer,
        flags: Int
    ) {
        var dirty = flags
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.J(receiver)) 4 else 2)
        }
        if ((dirty and 0x13) == 18 && composer.v()) {
            composer.x()
        } else {

            for (tab in tabs) {

                // Selection uses equals, so it depends on DetailTabItem's equality.
                val isSelected = tab == selected
                composer.K(911164750)
                // Both checks run so the composer records each argument.
                val callbackChanged = composer.J(onSelect) or composer.J(tab)
                var onClick = composer.f()
                // A click lambda is remembered per tab and rebuilt only when onSelect or the tab
                // changes.
                if (callbackChanged || onClick === androidx.compose.runtime.Composer.Companion.Empty) {
                    onClick = ModeAction(3, onSelect, tab)
                    composer.D(onClick)
                }
                composer.C()

                @Suppress("UNCHECKED_CAST")
                jb_2.b(
                    receiver,
                    isSelected,
                    onClick as () -> Unit,
                    androidx.compose.runtime.internal.rememberComposableLambda(215555658, TabIconContent(tab), composer),
                    null,
                    false,
                    androidx.compose.runtime.internal.rememberComposableLambda(1345409639, TabContent(0, tab), composer),
                    false,
                    null,
                    composer,
                    (dirty and 0xe) or 0x180c00
                )
            }
        }
    }
}
