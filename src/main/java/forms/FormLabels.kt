package forms

import androidx.annotation.StringRes
import app.text.StringResource
import fr.syvator.app.ui.form.setTagAndLabel
import io.github.brarotro.kotoseform.dsl.GroupBuilder

/** Labels that head a form group. */
object FormLabels {
    /** Tags [builder]'s group [tag] and gives the text of its heading label ([setTagAndLabel]). */
    fun labelText(builder: GroupBuilder, receiverName: String, tag: String, @StringRes text: Int): StringResource =
        setTagAndLabel(builder, receiverName, tag, text)
}
