package app.ui.search

import androidx.compose.runtime.Composer

// Top app bar with a title and an action button
internal class TopAppBarContent(
    private val onClick: () -> Unit,
    private val label: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The action slot uses ActionButtonLambda case 0, so onClick must be a () -> Unit; the
            // title slot shows label.
            z0.t0_2.d(
                k1.b_2.b(-1019051768, SsoButtonContent(0, label), composer),
                null,
                k1.b_2.b(-773243894, ActionButtonLambda(0, onClick), composer),
                null,
                0.0f, null, null, composer, 0x186, 0xFA
            )
        }
    }
}
