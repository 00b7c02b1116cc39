/*
 * Effects sent through dispatch, each carrying the slug of its action.
 */
package pelbevan.ui

sealed class PelbeVanEffect {
    data class PostConfirmation(
        val actionSlug: String,
    ) : PelbeVanEffect()

    data class Upload(
        val actionSlug: String,
        val uri: ImageSource,
    ) : PelbeVanEffect()
}
