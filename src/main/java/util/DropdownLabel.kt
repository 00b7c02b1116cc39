package util

import app.text.StringResource

/**
 * This text as a dropdown option's label, shown as given (the add-patient form's protocol options
 * label each protocol with the name the team config gives it).
 */
fun String.toDropdownLabel(): StringResource = StringResource(text = this)
