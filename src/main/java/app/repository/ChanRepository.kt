package app.repository

import app.api.ChanApi
import app.datasource2.ChanStore
import app.datasource2.UnreadStore
import app.networking.ServiceRegistry
import app.storage.AppEvent
import app.storage.PdlbEventBus
import app.store.Store
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.ModuleUnread
import fr.syvator.app.domain.entities.chan.ArchiveChanRequest
import fr.syvator.app.domain.entities.chan.ChanAddMembersRequest
import fr.syvator.app.domain.entities.chan.ChanSearchRequest
import fr.syvator.app.domain.entities.chan.EnsureChanRequest
import fr.syvator.app.domain.entities.chan.UpdateChanRequest
import fr.syvator.app.domain.entities.chan.UpdateChanRequestNoPatient
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import results.Outcome

class ChanRepository(
	private val appScope: CoroutineScope,
	private val eventBus: PdlbEventBus,
	private val teamApiStore: Store<String, ServiceRegistry>,
	val dataSource: ChanStore,
	private val chanUnreadDataSource: UnreadStore,
) : BaseRepository() {
	/**
	 * Slugs per team waiting to be fetched from the server. Entries are removed as results arrive.
	 */
	private val pendingSlugs: MutableMap<String, MutableList<String>> = mutableMapOf()
	private var chanLoadJob: Job? = null
	private suspend fun handleEvent(event: AppEvent) {
		when (event) {
			is AppEvent.AuthSync, is AppEvent.CancelEnsureJobs, is AppEvent.TeamLogout -> {
				// Auth sync, cancel and logout stop any fetch in flight. Pending slugs stay
				// queued.
				chanLoadJob?.cancel()
			}

			else -> Unit
		}
		when (event) {
			is AppEvent.EnsureChan -> queueMissingChans(event.team, event.list)
			else -> Unit
		}
	}

	/**
	 * Throws if the team has no registry or its service value is not set yet.
	 */
	fun requireChanStore(teamSlug: String): ChanApi = requireNotNull(teamApiStore[teamSlug]?.teamService?.value)

	companion object {
		/** [requireChanStore] of [repository], as the repository pieces call it. */
		fun requireChanStore(repository: ChanRepository, teamSlug: String): ChanApi = repository.requireChanStore(teamSlug)
	}

	// === EnsureChan ===
	fun ensureChans(
		teamSlug: String,
	) {
		val currentJob = chanLoadJob
		// Only one load job runs at a time. Calls made while it is active are dropped, not queued.
		if (currentJob?.isActive == true) {
			return
		}
		chanLoadJob = appScope.launch { ensureChansJob(teamSlug) }
	}

	// === EnsureChan ===
	private suspend fun ensureChansJob(
		teamSlug: String,
	) {
		// A missing or empty list for the team means there is nothing to fetch.
		val missingChans = pendingSlugs[teamSlug] ?: return
		if (missingChans.isEmpty()) {
			return
		}
		val request = EnsureChanRequest(chanSlugs = missingChans)
		val result = runInDispatcher {
			requireChanStore(teamSlug).ensureChans(request)
		}
		when (result) {
			is Outcome.OutcomeError -> {
				// Retry after a short pause
				delay(2000L)
				ensureChans(teamSlug)
				return
			}

			is Outcome.OutcomeSuccess -> {
				val allChans = result.data
				val availableChans = allChans.map { it.slug }
				val chanToSave = missingChans.filter { it in availableChans }
				dataSource.chans.putAll(
					allChans.associateBy { TeamStoreKey(teamSlug, it.slug) },
				)
				// Drops slugs the server returned. Queued slugs it did not return stay pending.
				pendingSlugs[teamSlug] = pendingSlugs[teamSlug].orEmpty().filter { slug ->
					slug !in availableChans && slug !in chanToSave
				}.toMutableList()
			}
		}

		ensureChans(teamSlug)
	}

	// === EnsureChan ===
	fun queueMissingChans(
		team: String,
		list: List<String>,
	) {
		val existingChans = pendingSlugs[team].orEmpty()
		// Only slugs absent from the store are queued. Slugs already pending are not added twice,
		// and new ones go first.
		val missingChans = list.filter { slug -> dataSource.chans[TeamStoreKey(team, slug)] == null }
		if (missingChans.isEmpty()) return
		val filteredMissingChans = missingChans.filter { it !in existingChans }
		pendingSlugs[team] = (filteredMissingChans + existingChans).toMutableList()
		ensureChans(team)
	}

	fun chanFlow(key: TeamStoreKey): StateFlow<Chan?> = observeChan(key)

	fun observeChan(key: TeamStoreKey): StateFlow<Chan?> {
		return dataSource.chans.getOrCreateStateFlow(key)
	}

	fun observeChans(
		teamSlug: String,
		slugs: ArrayList<String>,
	): Flow<List<Chan?>> {
		// Combining zero flows would emit nothing, so an empty list is returned directly.
		if (slugs.isEmpty()) return flowOf(emptyList())
		queueMissingChans(teamSlug, slugs)
		val flows = slugs.map { observeChan(TeamStoreKey(team = teamSlug, slug = it)) }.toTypedArray()
		// Emits an empty list before the first combined value.
		return combine(*flows) { it.toList() }.onStart { emit(emptyList()) }
	}

	/** The unread counts of the chan's module, as the team's socket stores them; null until one arrives. */
	fun observeChanModuleUnread(key: TeamStoreKey): StateFlow<ModuleUnread?> =
		chanUnreadDataSource.chanModuleUnreads.getOrCreateStateFlow(key)

	fun observeChanFull(
		team: TeamStoreKey,
	): Flow<FullChan?> {
		val subChanFlow = dataSource.chans.getOrCreateStateFlow(team)
			.map { chan -> chan?.let { it.members?.toList().orEmpty() } }
			.flatMapLatest { members ->
				val slugs = when {
					// A missing chan gives no subchans. A chan with no members shows itself: chan
					// a with members [] observes [a].
					members == null -> emptyList()

					members.isEmpty() -> listOf(team.slug)

					else -> members
				}
				observeChans(team.team, ArrayList(slugs))
			}
		// Null until the chan exists. Observing the subchans queues those not loaded yet; a chan
		// with no unread entry gets an empty one.
		return combine(
			dataSource.chans.getOrCreateStateFlow(team),
			subChanFlow,
			chanUnreadDataSource.chanUnreads.getOrCreateStateFlow(team),
		) { chan, _, unread ->
			FullChanCombiner().combine(chan, unread)
		}
	}

	suspend fun searchChans(
		teamSlug: String,
		request: ChanSearchRequest,
	): Outcome<List<Chan>> = runInDispatcher {
		ChanSearchAction(this@ChanRepository, teamSlug, request).invoke().results
	}

	/** Sends the chan's new details; the chan the server returns replaces the stored one. */
	suspend fun updateChan(teamSlug: String, chanSlug: String, request: UpdateChanRequest): Outcome<Chan> = runInDispatcher {
		(ChanUpdateCoroutine(this@ChanRepository, teamSlug, chanSlug, request)() as Chan).also { dataSource.saveChan(TeamStoreKey(teamSlug, chanSlug), it) }
	}

	/** As [updateChan], for a chan without patient settings. */
	suspend fun updateChanNoPatient(teamSlug: String, chanSlug: String, request: UpdateChanRequestNoPatient): Outcome<Chan> = runInDispatcher {
		requireChanStore(teamSlug).updateChanNoPatient(chanSlug, request).also { dataSource.saveChan(TeamStoreKey(teamSlug, chanSlug), it) }
	}

	/** Archives or restores the chan ([ArchiveChanRequest.archive]); the returned chan is stored. */
	suspend fun archiveChan(key: TeamStoreKey, request: ArchiveChanRequest): Outcome<Chan> = runInDispatcher {
		requireChanStore(key.team).archiveChan(key.slug, request).also { dataSource.saveChan(key, it) }
	}

	/** Adds users to the chan's members. */
	suspend fun addChanMember(request: ChanAddMembersRequest.ChanAddMembersUserRequest, key: TeamStoreKey): Outcome<Unit> = runInDispatcher {
		requireChanStore(key.team).addChanMembers(key.slug, request)
	}

	/** Adds entities to the chan's members. */
	suspend fun addChanMember(request: ChanAddMembersRequest.ChanAddMembersEntityRequest, key: TeamStoreKey): Outcome<Unit> = runInDispatcher {
		ChanAddMemberEntityAction(this@ChanRepository, key, request).invoke()
	}

	/** Accepts [userSlug]'s request to join the chan; the chan the server returns is stored. */
	suspend fun acceptInvitation(key: TeamStoreKey, userSlug: String): Outcome<Chan> = runInDispatcher {
		requireChanStore(key.team).acceptChanRequest(key.slug, userSlug).also { dataSource.saveChan(key, it) }
	}

	init {
		appScope.launch {
			// collectLatest cancels handling of an event when a newer one arrives.
			eventBus.eventState.collectLatest { handleEvent(it) }
		}
	}

	/**
	 * [observeChans] for a plain list of chan slugs. Serves VideoConferencingDetailsViewModel (the
	 * chans invited to a conference).
	 */
	fun observeChans(
		teamSlug: String,
		slugs: List<String>,
	): Flow<List<Chan?>> = observeChans(teamSlug, ArrayList(slugs))
}
