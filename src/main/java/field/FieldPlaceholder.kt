package field

/**
 * A field's placeholder text; TextFieldContent2 shows it through its string form.
 */
class FieldPlaceholder(val text: String) {
    override fun toString(): String = text
}
