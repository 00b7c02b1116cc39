package announcement

import app.storage.ReadAnnouncementJob
import app.store.Store
import fr.syvator.app.AccountConfiguration
import fr.syvator.app.domain.entities.Announcement
import fr.syvator.app.ui.announcement.AnnouncementViewModel

/**
 * The announcements' end, as NextAnnouncementAction launches it after the last one: [onFinish] for
 * the account [accountSlug].
 */
internal suspend fun AnnouncementViewModel.OnFinishContinuation(accountSlug: String) = onFinish(accountSlug)

/** The account configuration with [announcementIds] among the read announcements of [entryKey]'s entry. */
internal suspend fun AccountConfiguration.withExcluded(entryKey: String, announcementIds: List<String>): AccountConfiguration =
    ReadAnnouncementJob(entryKey, announcementIds)(this)

/** The read announcements leave the store of those still to show. */
internal fun Store<String, Announcement>.markSeen(slugs: Collection<String>) = removeAll2(slugs.toSet())
