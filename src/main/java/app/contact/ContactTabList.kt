package app.contact

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import kotlinx.coroutines.CoroutineScope
import z0.rg_2
import java.util.ArrayList

/**
 * Draws one tab per entry, in list order; list position equals page index.
 */
class ContactTabList(val tabs: ArrayList<ContactTabContent>, val pagerState: PagerState, val scope: CoroutineScope) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            tabs.forEachIndexed { index, tab ->
                val selected: Boolean = pagerState.j() == index
                composer.K(242706120)
                // The click action is rebuilt if the scope, pager state or index changes, so it
                // never targets a stale pager.
                val invalid: Boolean = composer.changedInstance(scope) or composer.changed(pagerState) or composer.changed(index)

                var remembered: Any? = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = SelectTabAction(scope, pagerState, index)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.C()
                rg_2.b(selected, onClick, null, false, androidx.compose.runtime.internal.rememberComposableLambda(-551122177, ContactTabLabel(tab), composer), null, 0L, 0L, composer, 24576, 492)
            }
        }

        return Unit
    }
}
