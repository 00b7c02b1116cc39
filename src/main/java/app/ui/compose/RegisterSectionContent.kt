package app.ui.compose

import z0.rk_2
import z0.sk_2
import z0.ti_2

/**
 * Lambda content for a titled registration section.
 *
 * @param title centered section heading.
 * @param leadingContent content rendered after the heading.
 * @param trailingContent content rendered after [leadingContent].
 */
class RegisterSectionContent(
    @JvmField val title: String,
    @JvmField val leadingContent: k1.a_2,
    @JvmField val trailingContent: k1.a_2,
) : el.p_2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as c1.k_2
        // Only the two low bits of changed are tested; the value 2 together with composer.v()
        // skips the whole section.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val textAlign = h3.h_2(3)
            // Starts from the h style, with ak.m0_2.j(18) as the one override.
            val titleStyle = w2.l0_2.a((composer.m(sk_2.a_5) as rk_2).h, 0L, ak.m0_2.j(18), null, null, null, 0L, 0,
                0L, null, null, 0, 16777213)
            ti_2.b(title, null, 0L, 0L, null, null, null, 0L, textAlign, 0L, 0, false, 0, 0, titleStyle, composer, 0,
                0, 65022)
            // Both contents get the same receiver and 0 as changed flags, and leading always
            // renders before trailing.
            val columnScope = c0.t_2.a
            leadingContent.g(columnScope, composer, 0)
            trailingContent.g(columnScope, composer, 0)
        }
        return qk.f0_2.a
    }
}
