package fr.syvator.app.ui.patient.survey

import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.LanguageDatas
import app.chan.form.ComposeUtils
import androidx.compose.material3.TextKt

class AcceptButtonLabelLambda(@JvmField val languageDatas: LanguageDatas) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun g(rowScope: Any?, composerObject: Any?, changedFlags: Any?): Any? {
        val composer = composerObject as androidx.compose.runtime.Composer
        val changed = (changedFlags as Number).toInt()
        // The label is skipped only when bits 0x11 of changedFlags equal 16 and composer.v() is
        // true.
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            val accept = languageDatas.accept
            composer.K(1656981699)
            // Only a null accept value falls back to the confirm string resource; any other value
            // is shown as given.
            val label = accept ?: ComposeUtils.getString(composer, R.string.confirm)
            composer.C()
            TextKt.Text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return kotlin.Unit
    }
}
