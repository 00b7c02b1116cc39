/*
 * Stores an Instant as a protobuf Timestamp for one user in a team entry's certification-ignore
 * map. It creates the team entry from the default instance when none exists.
 */
package app.storage

import com.google.protobuf.Timestamp
import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry
import java.time.Instant

fun updateCertificationIgnoreTimestampBlock(
    config: AccountConfiguration,
    teamSlug: String,
    userSlug: String,
    timestamp: Instant,
): AccountConfiguration {
    val entry =
        config
            .getEntriesOrDefault(
                teamSlug,
                AccountConfigurationEntry.getDefaultInstance(),
            ).toBuilder()
            .putTeamCertificationIgnoreTimestamp(
                userSlug,
                Timestamp
                    .newBuilder()
                    .setSeconds(timestamp.epochSecond)
                    .setNanos(timestamp.nano)
                    .build(),
            ).build()

    return config.toBuilder().putEntries(teamSlug, entry).build()
}
