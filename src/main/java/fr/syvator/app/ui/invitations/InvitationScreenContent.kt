package fr.syvator.app.ui.invitations

import o2.d4_2
import z0.uc_2

/**
 * Screen root: the top bar, bottom bar and scaffold body, each wrapped under its own fixed key.
 */
class InvitationScreenContent(
    val viewModelState: c1.p1_2<*>,
    val activity: InvitationContactActivity,
    val scaffoldState: d4_2,
) : el.p_2<c1.k_2, Int, qk.f0_2> {
    override fun invoke(composer: c1.k_2, changed: Int): qk.f0_2 {
        // When bits 3 of changed equal 2 and composer.v() is true, the whole screen is skipped.
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val topBar = k1.b_2.b(1476699283, InvitationContactTopBar(activity), composer)
            val bottomBar = k1.b_2.b(1726800562, InvitationContactBottomBar(activity), composer)
            uc_2.a(
                null,
                topBar,
                bottomBar,
                null,
                null,
                0,
                0L,
                0L,
                null,
                k1.b_2.b(-750853336, InvitationScaffoldContent(viewModelState, activity, scaffoldState), composer),
                composer,
                805306800,
                505,
            )
        }
        return qk.f0_2.a
    }
}
