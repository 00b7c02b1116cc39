package strings

import app.text.StringResource

/**
 * Titles of the fields that a group builder lambda adds.
 */
object BoolReprHelper {
    /** The title of string resource [resId]; the builder and its receiver name play no part. */
    @Suppress("UNUSED_PARAMETER")
    fun title(builder: Any?, receiverName: String, resId: Int): StringResource = StringResource(resId)
}
