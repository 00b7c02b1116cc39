package app.contact

import androidx.compose.runtime.Composer
import fr.syvator.app.R
import helpers.ComposeStrings
import io.sentry.n1_2
import androidx.compose.material3.TextKt

/**
 * Maps each tab ordinal to its own string resource.
 */
class ContactTabLabel(val tab: ContactTabContent) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val contactTab = tab.tab
            composer.K(-1375050309)
            val ordinal = contactTab.ordinal
            val str: String
            // Only ordinals 0 to 3 are handled, so a new ContactTab entry needs a branch here or
            // it throws.
            if (ordinal == 0) {
                str = ComposeStrings.groupedString(composer, 2078451120, R.string.account_tab_all, composer)
            } else if (ordinal == 1) {
                str = ComposeStrings.groupedString(composer, 2078453431, R.string.account_tab_registered, composer)
            } else if (ordinal == 2) {
                str = ComposeStrings.groupedString(composer, 2078456091, R.string.account_tab_not_registered, composer)
            } else {
                // Any ordinal beyond 3 throws before text is drawn.
                if (ordinal != 3) {
                    throw n1_2.b(composer, 2078450346)
                }

                str = ComposeStrings.groupedString(composer, 2078458644, R.string.account_tab_ignored, composer)
            }

            composer.C()
            TextKt.Text(str, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }

        return Unit
    }
}
