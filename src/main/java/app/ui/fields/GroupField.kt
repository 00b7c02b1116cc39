package app.ui.fields

import app.text.StringResource
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

/** A group's link: [title] drawn as a text button that runs [onClick]. */
fun groupField(tag: String?, title: StringResource, onClick: () -> Any?): ButtonField =
    ButtonField(tag, title, { ButtonFieldAppearance(buttonStyle = ButtonFieldAppearance.ButtonStyle.TEXT) }) { onClick() }
