/*
 * A single function object that carries three unrelated callbacks. Each branch casts owner, extra
 * and the argument to the types it needs, and a mismatch throws ClassCastException. Kind 0 starts
 * an activity for a team key. Kind 1 resolves a document selection. Any other kind fills a form
 * group with snooze-day fields.
 */
package app.ui.sharedfiles

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import io.github.brarotro.kotoseform.fields.LabelField as LabelField2
import app.text.StringResource
import app.chan.form.ChannelFormDispatcher
import app.snooze2.NotificationSettingsViewModel
import app.snooze2.SnoozeDayField
import app.snooze2.SnoozeDay
import app.snooze2.fieldViewLambda
import fr.syvator.app.R
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.media.documents.DocumentViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormFragment
import fr.syvator.app.ui.sharedfiles.SharedFilesPrilaTorActivity
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder

// kind selects which of the callbacks this instance implements
internal class ComposeCallback : (Any?) -> Any? {
    private val kind: Int
    private val owner: Any?
    private val extra: Any?

    constructor(kind: Int, owner: Any?, extra: Any?) {
        this.kind = kind
        this.owner = owner
        this.extra = extra
    }

    /**
     * Only kind 1 returns a meaningful value, the selection state; every other kind returns Unit.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            // Requires p1 to be a TeamStoreKey, extra a ComposeView whose context builds the
            // Intent, and owner a SharedFilesCreationFormFragment.
            0 -> {
                val key = p1 as TeamStoreKey
                val intent = Intent(
                    (extra as ComposeView).context,
                    SharedFilesPrilaTorActivity::class.java
                )

                // The started activity must read the key under this same extra name.
                intent.putExtra("key", key)
                (owner as SharedFilesCreationFormFragment).startInvitation(intent)
            }
            1 -> {
                // A non-null incoming state is returned unchanged; only when it is null does the
                // view model select a new UriSource built from the captured Uri.
                return (p1 as DocumentViewModel.SelectionState?) ?: (owner as DocumentViewModel).select(
                    DocumentViewModel.UriSource(extra as Uri))
            }
            else -> {
                val builder = p1 as GroupBuilder
                val periodsGroup = "periodsGroup"
                // The tag lets form code find this group by name.
                builder.tag = periodsGroup
                // Whether the whole group is shown follows the captured Condition.
                builder.visibleCondition = owner as Condition
                // The seven tags are added in this order, so the day fields appear Monday through
                // Sunday.
                val dayTags = listOf(
                    "snoozeDayMonday",
                    "snoozeDayTuesday",
                    "snoozeDayWednesday",
                    "snoozeDayThursday",
                    "snoozeDayFriday",
                    "snoozeDaySaturday",
                    "snoozeDaySunday"
                )
                for (dayTag in dayTags) {
                    val field = SnoozeDayField(dayTag)
                    field.view = fieldViewLambda(field)
                    // Every day field routes its value changes to a dispatcher of kind 3 bound to
                    // the same view model.
                    field.onValueChange = ChannelFormDispatcher(3, extra as NotificationSettingsViewModel) as (SnoozeDay?) -> Unit
                    builder.unaryPlus(field)
                }
                // The label is appended once, after all seven day fields.
                builder.unaryPlus(LabelField2(StringResource(R.string.team_settings_notification_otherwise)))
            }
        }
        return Unit
    }
}
