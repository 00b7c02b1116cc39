/*
 * Returns the given slugs, plus the input text as one more slug when it is present.
 */
package pelbevan.ui

class AggregatedUsersFilter {

    suspend operator fun invoke(
        allUserSlugs: Set<ItemSlug>,
        inputText: String?
    ): Set<ItemSlug> {
        return if (inputText == null) {
            allUserSlugs
        } else {
            allUserSlugs + inputText
        }
    }

}
