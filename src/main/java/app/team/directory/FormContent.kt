/*
 * Adapts ProfessionalInfoContent.FormHost to a (c1.k_2, Int) function, passing the form, the focus
 * requester state and Form.$stable as the last argument.
 */
package app.team.directory

import io.github.brarotro.kotoseform.Form

class FormContent(
    val form: Form,
    val focusRequesterState: c0.p1_2,
) : Function2<c1.k_2, Int, Unit> {
    override fun invoke(composer: c1.k_2, changed: Int) {
        if (changed and 3 == 2 && composer.v()) {
            composer.x()
        } else ProfessionalInfoContent.FormHost(
            form,
            focusRequesterState,
            composer,
            Form.`$stable`,
        )
    }
}
