/*
 * Defines every kind of row a search list can show, as one sealed family, so a when over ListItem
 * can cover each kind. Most rows wrap a domain object unchanged, while a few carry text and chips
 * already prepared for display. PatientGenericItem can be built from any IPatient through its
 * factory. VideoConferenceItem delegates the conference interface to its source and computes its
 * chips once at construction, then derives its info lines from those chips.
 */
package app.ui.search

import app.search.PlChipAppearance
import app.search.PlChipModel
import app.flow.toLocalDateTime
import utils.DateFormats
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AggregatedExchangeImpl
import fr.syvator.app.domain.entities.AggregatedUser
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.IBaseVideoConference
import fr.syvator.app.domain.entities.MineDexPatientSearchResult
import fr.syvator.app.domain.entities.SearchUser
import fr.syvator.app.domain.entities.VcRecurrence
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban
import fr.syvator.app.domain.entities.patient.IPatient
import fr.syvator.app.domain.entities.patient.PatientDocument
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.text.StringResource
import app.ui.info.InfoLine

sealed interface ListItem {

	data class ExchangeItem(
		val exchange: AggregatedExchangeImpl,
	) : ListItem

	data class ChanItem(
		val chan: Chan,
	) : ListItem

	data class Attachments(
		val message: ChatMessage,
	) : ListItem

	data class UserItem(
		val item: AggregatedUser,
	) : ListItem

	data class SharedFilesItem(
		val slug: String,
		val title: String,
		val tags: ImmutableList<PlChipModel>,
	) : ListItem

	data class EntityMembersItem(
		val searchUser: SearchUser,
		val aggregatedUser: IAggregatedLightUser?,
		val roleFormatted: ImmutableList<PlChipModel>,
	) : ListItem {
		/** The row as SearchListContent names it: the [member], his light user and his role chips. */
		constructor(member: SearchUser, fullUser: IAggregatedLightUser?, roles: List<PlChipModel>) :
			this(member, fullUser, roles.toImmutableList())
	}

	data class EntityItem(
		val entity: Entity,
	) : ListItem

	data class PatientVaubanItem(
		val patient: AggregatedPatientVauban,
	) : ListItem

	/**
	 * label, doctor and protocol arrive as finished strings, so the row only displays them and
	 * reads nothing else from data but its slug.
	 */
	data class MineDexPatientItem(
		val data: MineDexPatientSearchResult,
		val label: String,
		val doctor: String,
		val protocol: String,
	) : ListItem {
		/** The patient's slug: what a tapped row reports (MineDexPatientResultItem). */
		val id: String get() = data.slug
	}

	data class PatientGenericItem(
		val slug: String,
		val fullName: String,
		val chips: ImmutableList<PlChipModel>,
	) : ListItem {

		/** The row as SearchListContent names it: the patient's [slug], his [name] and his [tags]. */
		constructor(slug: String, name: String, tags: List<PlChipModel>) : this(slug, name, tags.toImmutableList())

		companion object Factory {

			// A missing slug becomes an empty string. The name is the upper-cased last name
			// followed by the first name, with null parts dropped: "Doe" and "Jane" give "DOE
			// Jane", a lone first name gives "Jane", and two nulls give "". The chip list holds
			// the last-update text when the patient has one, and is empty otherwise.
			fun fromPatient(patient: IPatient): PatientGenericItem {
				return PatientGenericItem(
					slug = patient.slug.orEmpty(),
					fullName = listOfNotNull(patient.lastname?.uppercase(), patient.firstname)
						.joinToString(" "),
					chips = listOfNotNull(
						patient.lastUpdateFormatted?.let { lastUpdate ->
							PlChipModel(StringResource(text = lastUpdate))
						}
					).toImmutableList(),
				)
			}
		}
	}

	/**
	 * canEdit travels with the document so the row can offer editing without looking up
	 * permissions itself.
	 */
	data class PatientDocumentItem(
		val document: PatientDocument,
		val canEdit: Boolean,
	) : ListItem

	data class SurveyPatientGenericItem(
		val fullName: String,
		val chip: PlChipModel?,
		val slug: String,
	) : ListItem

	data class PatientSurveyGenericDetailsSurveyItem(
		val title: String?,
		val createdDate: String,
		val completedBy: String?,
		val slug: String,
	) : ListItem

	data class VcRecurrenceItem(
		val recurrence: VcRecurrence,
	) : ListItem {

		data class Data(
			val timeFormatted: String,
			val chips: PersistentList<PlChipModel>,
		)

		/** What the row shows under the name (RecurrenceItem): how the recurrence repeats, then its next and until lines. */
		data class Details(
			val label: String,
			val lines: ImmutableList<InfoLine>,
		)
	}


	/**
	 * Every IBaseVideoConference member is answered by source, so the row exposes the conference's
	 * own values and adds only chips and lines.
	 */
	data class VideoConferenceItem(
		val source: VideoConference,
	) : IBaseVideoConference by source, ListItem {

		/**
		 * Assigned once, from source as it stood at construction. The order of the chips matters
		 * because lines repeats it.
		 */
		val chips: ImmutableList<PlChipModel>

		/**
		 * This block sits above the lines initializer because Kotlin runs initializers in textual
		 * order, and lines reads chips.
		 */
		init {
			// Status chip, then member and invitation counts, then the formatted date
			this.chips = buildList {

				// Each of the three statuses adds exactly one chip, and each uses its own
				// appearance factory to set it apart from the others.
				when (source.status) {
					VideoConferencingStatus.Scheduled -> this += PlChipModel(
						text = StringResource(R.string.video_conferencing_status_scheduled),
						appearance = PlChipAppearance.DisabledAppearanceFactory,
					)

					VideoConferencingStatus.Running -> this += PlChipModel(
						text = StringResource(R.string.video_conferencing_status_running),
						appearance = PlChipAppearance.StateAppearanceFactory,
					)

					VideoConferencingStatus.Terminated -> this += PlChipModel(
						text = StringResource(R.string.video_conferencing_status_terminated),
						appearance = PlChipAppearance.SelectedAppearanceFactory,
					)
				}

				// No member count is shown for zero or one member. With 3 members, the chip passes
				// 3 as the format argument.
				if (source.members.size > 1) {
					this += PlChipModel(
						text = StringResource(
							R.string.video_conferencing_members_count,
							persistentListOf(source.members.size),
						)
					)
				}

				// The plural form is picked from the invitation count, and the same count fills
				// the text. One invitation selects the singular form, and none adds no chip.
				if (source.invitations.isNotEmpty()) {
					this += PlChipModel(
						text = StringResource(
							R.plurals.video_conferencing_invitation_count,
							source.invitations.size,
							persistentListOf(source.invitations.size),
						)
					)
				}

				// The date chip is always added last. Its text is already formatted through
				// DateFormats.dateTimeFormatter, so it gets an empty argument list.
				this += PlChipModel(
					text = StringResource(
						source.date.toLocalDateTime().format(DateFormats.dateTimeFormatter),
						persistentListOf(),
					)
				)
			}.toImmutableList()
		}

		/** The row's information lines (ChoiceRow): the chips' texts, in their order. */
		val lines: ImmutableList<InfoLine> = chips.map { InfoLine(it.text) }.toImmutableList()
	}
}
