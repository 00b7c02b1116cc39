package details

/**
 * The chat details' model as app.form.lambdas.DeferredAction (kind 2) names it: a section of the
 * details screen and its items, each handed to the screen's item callback when pressed. An
 * item is the entry's [slug] and its [label].
 */
class DetailsModel {
    class Section {
        data class Item(val slug: String, val label: String)
    }
}
