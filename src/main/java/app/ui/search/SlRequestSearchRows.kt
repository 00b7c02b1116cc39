package app.ui.search

import androidx.compose.runtime.Composable
import app.search.PlChipAppearance
import app.search.PlChipModel
import app.text.StringResource
import filters.ConstantFilter
import app.search.viewmodel.BaseSearchViewModel
import fr.syvator.app.domain.entities.AggregatedExchangeImpl
import fr.syvator.app.domain.entities.ExchangeImpl
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.IOrganizedMessage
import fr.syvator.app.domain.entities.OrganizedMessage
import fr.syvator.app.domain.entities.TrackConversation
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.chat.Nicknames
import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban
import fr.syvator.app.domain.entities.patient.IPatientVauban
import fr.syvator.app.domain.entities.search.request.SlRequest
import fr.syvator.app.store.TeamStoreKey
import java.io.Serializable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

/*
 * The rows SlRequestSearchCoroutine.buildItems builds, under the parameter names it gives them:
 * each function hands its arguments, in the same order, to the class's own constructor.
 */

/** [OrganizedMessage] of a search hit (the message of a search row). */
internal fun OrganizedMessage(
    message: IMessage,
    displayNickname: Boolean,
    initialSharingVisibility: Boolean,
    deliveryStatus: List<TrackConversation>,
    unreadStatusIndex: Int,
): OrganizedMessage = OrganizedMessage(message, displayNickname, initialSharingVisibility, deliveryStatus, unreadStatusIndex)

/** [ChatMessage] of a search hit: the message row of the attachment and message searches. */
internal fun ChatMessage(
    organizedMessage: IOrganizedMessage,
    unreadStatus: FullUser?,
    showHiddenResources: Flow<List<IAggregatedLightUser>>,
    nicknameMessage: Flow<StringResource>?,
    nicknames: Nicknames,
    sharedByMe: Boolean,
    displayDateHeader: Flow<ConstantFilter<IAggregatedLightUser>>,
): ChatMessage = ChatMessage(organizedMessage, unreadStatus, showHiddenResources, nicknameMessage, nicknames, sharedByMe, displayDateHeader)

/**
 * An exchange row's exchange as a search page gives it: its reason, type and last message are not
 * looked up for the row (the search loop passes null for each), so it has no doctor, sender or
 * service label either.
 */
internal fun AggregatedExchangeImpl(
    exchangeImpl: ExchangeImpl,
    @Suppress("UNUSED_PARAMETER") reason: Nothing?,
    @Suppress("UNUSED_PARAMETER") exchangeTypeResponse: Nothing?,
    @Suppress("UNUSED_PARAMETER") messageResponse: Nothing?,
): AggregatedExchangeImpl = AggregatedExchangeImpl(exchangeImpl, null, null, null)

/** A Vauban patient row's patient with the team's display preferences. */
internal fun AggregatedPatientVauban(
    patientVauban: IPatientVauban,
    globalPreferences: GlobalPreferences,
): AggregatedPatientVauban = AggregatedPatientVauban(patientVauban, globalPreferences)

/** A row's chip showing [value] ([PlChipModel.text]), hover-styled unless [appearance] says otherwise. */
internal fun PlChipModel(
    value: StringResource,
    appearance: @Composable () -> PlChipAppearance = PlChipAppearance.HoverAppearanceFactory,
): PlChipModel = PlChipModel(text = value, appearance = appearance)

/** The string [nameRes] formatted with [formatArgs]. */
internal fun StringResource(nameRes: Int, formatArgs: ImmutableList<Serializable>): StringResource =
    StringResource(stringRes = nameRes, formatArgs = formatArgs)

/** The plural [nameRes] for [quantity], formatted with [formatArgs]. */
internal fun StringResource(nameRes: Int, quantity: Int, formatArgs: ImmutableList<Serializable>): StringResource =
    StringResource(pluralRes = nameRes, quantity = quantity, formatArgs = formatArgs)

/** The key's item slug (a member, a patient...) as the search fetches name it beside the team. */
internal val TeamStoreKey.userId: String get() = slug

/**
 * What a search list without a search of its own reports: the error outcome of Vidal's fetch, and
 * the logged error of the identifiers buildItems has no rows for.
 */
internal val SearchLogTag = UnsupportedOperationException("SearchListIdentifier not implemented")

/** The holder's current request, as the search loop reads it. */
internal val BaseSearchViewModel<*, *>.request: SlRequest<*, *> get() = getRequest()

/** The results held for the list (every page loaded so far), as the search loop reads them. */
internal fun SearchListViewModel.getResults(): List<Any> = results
