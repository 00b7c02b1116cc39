package theme

import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

/**
 * The app's form looks that form appearances read: the button of a form is the filled button, the style
 * that the button factories (ButtonStyleFactory, ButtonAppearanceFactory) set.
 */
object FormStyles {
    val buttonStyle: ButtonFieldAppearance.ButtonStyle = ButtonFieldAppearance.ButtonStyle.BUTTON
}
