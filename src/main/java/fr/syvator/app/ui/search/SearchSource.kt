package fr.syvator.app.ui.search

import android.os.Parcelable
import chans.count
import app.search.PlChipAppearance
import app.search.PlChipModel
import app.ui.form2.ResultValue
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.currentUserStateStrRes
import fr.syvator.app.domain.entities.chan.ChanSearchRequest
import fr.syvator.app.domain.entities.directory.SearchShortRequest
import fr.syvator.app.domain.entities.search.ISelectableSearchRequest
import kotlinx.collections.immutable.persistentListOf
import kotlinx.parcelize.Parcelize
import app.ui.search.SearchResultItem
import app.text.StringResource

/**
 * Describes a source of entries to search in, along with information such as:
 * - what are the entries types ?
 * - what are the smallest size a user search query must have to perform a search ?
 */
@Parcelize
sealed class SearchSource<T : Parcelable>(
    open val title: String,
    open val placeholder: String,

    open val defaultRequest: ISelectableSearchRequest,

    /**
     * How much characters does a user need to input in the search text field before a search is performed.
     */
    open val minQuerySize: Int
) : Parcelable {

    /**
     * A source providing [Entities][Entity].
     *
     * @param title The title to display.
     * @param placeholder The placeholder of the text field.
     */
    data class EntitySearch(
        val teamSlug: String,
        override val title: String,
        override val placeholder: String,

        override val defaultRequest: SearchShortRequest,
        override val minQuerySize: Int
    ) : SearchSource<Entity>(title, placeholder, defaultRequest, minQuerySize) {

        /**
         * Fixes the label texts and a minimum query size of 0, so a search runs even on an empty
         * query. By default the request has no filters and an empty query.
         */
        constructor(
            teamSlug: String,
            request: SearchShortRequest = SearchShortRequest(excludeChans = emptyList(), query = "")
        ) : this(
            teamSlug = teamSlug,
            title = "Établissements",
            placeholder = "Nom de l'établissement",

            defaultRequest = request,
            minQuerySize = 0
        )
    }

    /**
     * A source providing [Chans][Chan].
     *
     * @param title The title to display.
     * @param placeholder The placeholder of the text field.
     */
    data class ChanSearch(
        val teamSlug: String,
        override val title: String,
        override val placeholder: String,

        override val defaultRequest: ChanSearchRequest,
        override val minQuerySize: Int
    ) : SearchSource<Chan>(title, placeholder, defaultRequest, minQuerySize) {

        /**
         * Maps a [Chan] to a search result item with its chips.
         */
        object ChanListItemFactory {

            fun toListItem(chan: Chan): SearchResultItem<ResultValue.ChanValue> {
                val title = chan.name

                // Chips are appended to a builder and frozen once by build(), so the item receives
                // an immutable list.
                val chips = persistentListOf<PlChipModel>().builder()

                // Members and non-members get the same state label; only non-members get the
                // disabled appearance.
                if (chan.isMember) {
                    chips += PlChipModel(
                        text = StringResource(chan.currentUserStateStrRes)
                    )
                } else {
                    chips += PlChipModel(
                        text = StringResource(chan.currentUserStateStrRes),
                        appearance = PlChipAppearance.DisabledAppearanceFactory
                    )
                }

                // quantity picks the plural form and formatArgs supplies the number to format.
                // With 3 members, the form for 3 is chosen and 3 is inserted into it.
                chips += PlChipModel(
                    text = StringResource(
                        pluralRes = R.plurals.chan_home_chip_member_count,
                        quantity = chan.members.size,
                        formatArgs = persistentListOf(chan.members.size)
                    )
                )

                // isArchived is nullable. Null counts as not archived, so no chip is added.
                if (chan.isArchived == true) {
                    chips += PlChipModel(
                        text = StringResource(R.string.chan_archived),
                        appearance = PlChipAppearance.ColorAppearanceFactory
                    )
                }

                // The result item carries the chan itself, so a selection can return it as it is.
                val dataHolder = ResultValue.ChanValue(value = chan)

                return SearchResultItem(
                    title = title,
                    chips = chips.build(),
                    count = chan.count,
                    data = dataHolder
                )
            }
        }
    }
}
