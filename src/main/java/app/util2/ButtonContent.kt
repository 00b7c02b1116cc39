package app.util2

/**
 * A button of a row of choices, by its place in the row (AttachmentTask's last kind takes the choice
 * at [index]; reading unconfirmed: the first commit names no more of it).
 */
interface ButtonContent {
    val index: Int
}
