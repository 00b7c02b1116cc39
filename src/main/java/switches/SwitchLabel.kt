package switches

import fr.syvator.app.ui.form.addLabelField
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.LabelField
import app.text.StringResource

/**
 * A switch's label text [labelRes], with [field] (a label shown above the switch, such as a
 * warning) added to the group first: the same as fr.syvator.app.ui.form.addLabelField, under the
 * name the register form's "isGeneric" switch uses (app.forms2.RegisterFormLambda2).
 */
fun GroupBuilder.switchLabel(field: LabelField, labelRes: Int): StringResource =
    addLabelField(this, field, labelRes)
