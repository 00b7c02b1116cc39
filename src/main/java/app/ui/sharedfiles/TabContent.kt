package app.ui.sharedfiles

import support.f_2
import fr.syvator.app.R
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt

/**
 * Mode 0 shows the tab's title text by type. Any other mode draws tab as an icon painter.
 */
internal class TabContent(private val mode: Int, private val tab: Any) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (mode) {
            0 -> {
                if ((changed and 3) == 2 && composer.v()) {
                    composer.x()
                } else {
                    val type = (tab as DetailTabItem).type
                    composer.K(-187995933)
                    // Ordinals 0 to 3 map to information, files, invitations and history; any
                    // other ordinal throws.
                    val text = when (type.ordinal) {
                        0 -> {
                            f_2.a(composer, -777560384, R.string.shared_files_detail_information_tab, composer)
                        }
                        1 -> {
                            f_2.a(composer, -777557606, R.string.shared_files_detail_files_tab, composer)
                        }
                        2 -> {
                            f_2.a(composer, -777554816, R.string.shared_files_detail_invitations_tab, composer)
                        }
                        3 -> {
                            f_2.a(composer, -777551972, R.string.shared_files_detail_history_tab, composer)
                        }
                        else -> throw io.sentry.n1_2.b(composer, -777561386)
                    }
                    composer.C()
                    TextKt.Text(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.v()) {
                    composer.x()
                } else {
                    // Here tab must be a painter; anything else fails the cast.
                    IconKt.Icon(tab as a2.b_2, null, null, 0L, composer, 48, 12)
                }
            }
        }
    }
}
