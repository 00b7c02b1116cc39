/*
 * Composes one tab entry per tab, marking as selected the entry whose index equals the pager's
 * current page. Each entry gets a remembered click action that launches an animated scroll to its
 * own page in the given scope. Its body is a MedicalShareTabBodyContent built for that tab.
 */
package team.ums

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import k1.b_2
import ko.c_2
import kotlinx.coroutines.launch
import z0.rg_2
import java.util.ArrayList

internal class MedicalShareTabsContent(
    private val tabs: ArrayList<MedicalShareTabContent>,
    private val pagerState: PagerState,
    private val scope: c_2,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            tabs.forEachIndexed { index, tabContent ->
                val selectedItem = pagerState.currentPage == index
                composer.startReplaceGroup(-1485868347)
                // The click action is rebuilt only when the scope, the pager state or the index
                // changes. Otherwise the remembered lambda is reused, which keeps the onClick
                // argument stable.
                val invalid = composer.changed(scope) or composer.changedInstance(pagerState) or composer.changed(index)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    val newOnClick: () -> Unit = {
                        scope.launch {
                            scrollToPageCoroutine(pagerState, index)
                        }
                    }
                    remembered = newOnClick
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composer.endReplaceGroup()
                rg_2.b(
                    selectedItem,
                    onClick,
                    null,
                    false,
                    b_2.b(820532271, MedicalShareTabBodyContent(tabContent), composer),
                    null,
                    0L,
                    0L,
                    composer,
                    24576,
                    492,
                )
            }
        }
    }
}
