package team.ums

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.TabKt
import java.util.ArrayList

internal class MedicalShareTabsContent(
    private val tabs: ArrayList<MedicalShareTabContent>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            tabs.forEachIndexed { index, tabContent ->
                val selectedItem = pagerState.currentPage == index
                composer.startReplaceGroup(-1485868347)
                // Inside the loop each tab gets its own remembered slot. Its handler is rebuilt
                // when the scope, the pager state or the index changes.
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
                androidx.compose.material3.Tab(
                    selectedItem,
                    onClick,
                    null,
                    false,
                    androidx.compose.runtime.internal.rememberComposableLambda(820532271, MedicalShareTabBodyContent(tabContent), composer),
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
