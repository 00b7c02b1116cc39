/*
 * Turns one integer case index and one captured object into one of eight unrelated callbacks
 * behind a single (Any?) -> Any type, so a caller passes an argument and gets back either Unit or
 * a computed value. Each branch casts both the argument and the capture to the types it expects,
 * so the index, argument and capture must agree or the call throws ClassCastException. Form
 * branches add groups to a builder owned by the caller. The player branch drives the captured
 * fragment's player and records audio state through its view model. The remaining branches forward
 * to a factory, view models, a progress listener or a list check.
 */
package app.ui.form

import android.net.Uri
import app.navigation.ChatMessageHandler
import app.prescription.filter.FilterFormLambda
import app.prescription.filter.ChatFormLambda as UserFilterGroupLambda
import app.prescription.filter.UserHomeFiltersViewModel
import app.snooze2.NotificationSettingsViewModel
import app.support.groupField
import app.text.StringResource
import app.transfer.BufferedForwardingBody
import app.ui.form.FormHelpers.Companion.setTagAndLabel
import app.ui.search.SearchListViewModel
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AccountTeamStatus
import fr.syvator.app.domain.entities.AudioRecordDataUpdate
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.account.information.AccountInformationViewModel
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.PlayerCommand
import fr.syvator.app.ui.chat.details.PatientVaubanSearchFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.DropdownOption
import androidx.media3.common.MediaItem

/** Form, player and settings callbacks; [caseIndex] selects which one runs. */
internal class ChatFormLambda(
    private val caseIndex: Int,
    private val captured: Any?,
) : (Any?) -> Any {
    /**
     * Branches 3, 4 and 5 return a computed value (the created view model, the hasService result,
     * a Boolean); every other branch returns Unit after its side effects.
     */
    override fun invoke(value: Any?): Any =
        when (caseIndex) {
            // Branch 0 expects a GroupBuilder and an AccountInformationViewModel capture, and adds
            // exactly one group field with a null name.
            0 -> {
                val builder = value as GroupBuilder
                val viewModel = captured as AccountInformationViewModel
                        // The label is built by setTagAndLabel with the tag
                        // "external-auth-add-group" and the add-account string, and init is bound
                        // to the view model's pickSso, so that method runs as the field's
                        // initializer.
                        with(builder) {
                    +groupField(
                        name = null,
                        label =
                            builder.setTagAndLabel(
                                "external-auth-add-group",
                                R.string.add_an_account,
                            ),
                        init = viewModel::pickSso,
                    )
                        }
                Unit
            }

            // Branch 1 builds the user filter form from a FormBuilder; the dropdown options are
            // computed once from AccountTeamStatus.userFilter(), pairing each status with a
            // StringResource of its strRes.
            1 -> {
                        val builder = value as FormBuilder
                val options =
                            AccountTeamStatus.userFilter().map { status ->
                                DropdownOption(
                                    status,
                        StringResource(status.strRes),
                                )
                            }
                val viewModel = captured as UserHomeFiltersViewModel
                        // Groups appear in this order: the status group from ChatMessageHandler(1)
                        // with the options, then FormBlockBuilder(2), then the filter package's
                        // ChatFormLambda(0) imported as UserFilterGroupLambda; all three share the
                        // same view model.
                        with(builder) { +group { ChatMessageHandler(1, options, viewModel).invoke(this) } }
                        with(builder) { +group { FormBlockBuilder(2, viewModel).invoke(this) } }
                        with(builder) { +group { UserFilterGroupLambda(0, viewModel).invoke(this) } }
                Unit
            }

            2 -> {
                        // Branch 2 expects a PlayerCommand and a ChatFragment capture; Play,
                        // Pause, SetPosition and Release are each handled.
                        when (val command = value as PlayerCommand) {
                            is PlayerCommand.Play -> {
                                // The reload block runs only when the parsed url differs from
                                // player.currentMediaItem?.localConfiguration?.uri. The record is first saved as paused by the
                                // user, then the player is reloaded with the new url. If the url
                                // matches, the player keeps its source and only seeks and resumes.
                                val player = (captured as ChatFragment).player
                                // The command carries a String while the player's item exposes a
                                // Uri, so the url is parsed first; comparing the raw String with a
                                // Uri would never be equal.
                                val uri =
                                    Uri.parse(command.url)
                                if (uri != player.currentMediaItem?.localConfiguration?.uri) {
                                    // The paused state is saved while the player still holds the
                                    // previous item, before it is stopped and given the new
                                    // source.
                                    captured.saveAudioRecordData(
                                        player,
                                        AudioRecordDataUpdate(
                                            isPlaying = false,
                                            isPaused = true,
                                        ),
                                    )
                                    // pause() is called only if the player is playing; stop() then
                                    // runs in both cases.
                                    if (player.isPlaying) {
                                        player.pause()
                                    }
                                    player.stop()
                                    // prepare() must follow setMediaItem so the new source is
                                    // loaded before the seek and play below.
                                    player.setMediaItem(MediaItem.fromUri(command.url))
                                    player.prepare()
                                }
                                // The saved position is applied before the record is marked as
                                // playing and before play() is called.
                                player.seekTo(
                                    captured.viewModel.getAudioPositionMillis(command.url),
                                )
                                captured.saveAudioRecordData(
                                    player,
                                    AudioRecordDataUpdate(
                                        isPlaying = true,
                                        isPaused = false,
                                    ),
                                )
                                // play() comes last, after the source, the position and the saved
                                // playing state are all set.
                                player.play()
                            }

                            is PlayerCommand.Pause -> {
                                (captured as ChatFragment)
                                    .viewModel
                                    .updateAudioRecord(
                                        cdnUrl = command.url,
                                        update =
                                            AudioRecordDataUpdate(
                                                isPlaying = false,
                                                isPaused = true,
                                            ),
                                    )
                                // The record for command.url is marked paused first, then the
                                // player pauses whatever source it holds, even if that source is
                                // another url.
                                captured.player.pause()
                            }

                            is PlayerCommand.SetPosition -> {
                                // Seeks right away only while the player is playing and the url matches the
                                // player's source. In every other case the position is only
                                // stored, as the record's duration.
                                if ((captured as ChatFragment).player.isPlaying && Uri.parse(command.url) == captured.player.currentMediaItem?.localConfiguration?.uri) {
                                    // Example: SetPosition for a url the player is not playing,
                                    // with positionMillis 30000, seeks nothing and stores
                                    // durationMillis = 30000 on that url's record.
                                    captured.player.seekTo(command.positionMillis)
                                } else {
                                    (captured as ChatFragment)
                                        .viewModel
                                        .updateAudioRecord(
                                            cdnUrl = command.url,
                                            update =
                                                AudioRecordDataUpdate(
                                                    durationMillis = command.positionMillis,
                                                ),
                                        )
                                }
                            }

                            // Release has no effect here.
                            PlayerCommand.Release -> {}
                        }
                Unit
            }

            // Branch 3 creates the search list view model through the factory it receives, passing
            // the team from the captured PatientVaubanSearchFragment's args, two nulls and the
            // PatientsVauban identifier; the argument is the factory.
            3 -> {
                        (value as SearchListViewModel.Factory).create(
                            (captured as PatientVaubanSearchFragment).args.team,
                            null,
                            null,
                            SearchListIdentifier.PatientsVauban,
                        )
            }

            // Branch 4 ignores its argument and returns hasService for a fixed service key, with
            // null as the second argument.
            4 -> {
                (captured as PrilaTorViewModel).hasService(
                    "pandalab-business",
                    null,
                )
            }

            // Branch 5 ignores its argument; an empty captured list gives false.
            5 -> {
                (captured as List<*>).isNotEmpty()
            }

            // Branch 6 needs a Long argument, passed as the first onProgress value, with the
            // delegate's contentLength() as the second; when listener is null the safe call skips
            // the whole call, so contentLength() is not read.
            6 -> {
                        (captured as BufferedForwardingBody).listener?.onProgress(
                            value as Long,
                            captured.delegate.contentLength(),
                        )
                        Unit
            }

            else -> {
                        // Any other index takes a nullable Boolean: null changes nothing,
                        // otherwise the visio email notification is stored as the inverse, so
                        // checked = true disables it and false enables it.
                        val checked = value as Boolean?
                if (checked != null) {
                    (captured as NotificationSettingsViewModel)
                        .setNotificationEnabled(
                            NotificationSettingsViewModel.NotificationType.VISIO_EMAIL_NOTIFICATION,
                            !checked,
                        )
                }
                Unit
            }
        }
}
