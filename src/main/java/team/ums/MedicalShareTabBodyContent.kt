/*
 * Composes a tab's body from the tab's label, resolved with the current composer, and passes it to
 * ti_2.b with every other argument null, zero or false.
 */
package team.ums

import androidx.compose.runtime.Composer
import z0.ti_2

internal class MedicalShareTabBodyContent(
    private val tabContent: MedicalShareTabContent,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ti_2.b(
                tabContent.tab.label(composer),
                null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 131070,
            )
        }
    }
}
