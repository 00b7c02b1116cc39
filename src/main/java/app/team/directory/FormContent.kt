package app.team.directory

import io.github.brarotro.kotoseform.Form

class FormContent(
    val form: Form,
    val focusRequesterState: androidx.compose.foundation.layout.PaddingValues,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Forwards form and focusRequesterState to FormHost, with Form.`$stable` as the final
     * argument.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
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
