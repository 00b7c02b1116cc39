package app.util2

/**
 * A button of a row of choices, by its place in the row (AttachmentTask's last kind takes the choice
 * at [index]).
 */
interface ButtonContent {
    val index: Int
}
