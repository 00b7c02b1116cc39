/*
 * Maps a shared folder's history entry to display. title wraps a string resource picked per type.
 * icon wraps the type in an Icon whose composable resolve picks a filled Material icon. Both when
 * blocks are expressions with no else branch, so adding a SharedFilesHistoryType value stops
 * compilation until each block gets a branch for it. Parcelize lets an entry travel in bundles.
 */
package fr.syvator.app.domain.entities.sharedfiles

import android.os.Parcelable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.PersonRemove
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant
import kotlinx.parcelize.Parcelize

/**
 * One entry of a shared folder's history: what happened (type, payload), when, and by whom when a
 * user is recorded. Its title and icon follow the type.
 */
@Parcelize
data class SharedFilesHistory(
    val type: SharedFilesHistoryType,
    val payload: SharedFilesHistoryPayload,
    @IsoOffsetInstant val date: Instant,
    val user: String?
) : Parcelable {
    /**
     * A new StringResource is built from the type's string id on each read, so the entry holds a
     * resource id rather than resolved text.
     */
    val title: StringResource
        get() = StringResource(
            when (type) {
                SharedFilesHistoryType.ACCESS -> R.string.shared_files_history_access
                SharedFilesHistoryType.CREATION -> R.string.shared_files_history_creation
                SharedFilesHistoryType.ADD_FILE -> R.string.shared_files_history_add_file
                SharedFilesHistoryType.ADD_GUEST -> R.string.shared_files_history_add_guest
                SharedFilesHistoryType.REMOVE_FILE -> R.string.shared_files_history_remove_file
                SharedFilesHistoryType.REMOVE_GUEST -> R.string.shared_files_history_remove_guest
                SharedFilesHistoryType.TERMINATE -> R.string.shared_files_history_terminate
            }
        )

    /**
     * Icon keeps only the type. The ImageVector is picked later inside composition, because
     * resolve is composable and this getter is not.
     */
    val icon: Icon
        get() = Icon(type)

    class Icon(private val type: SharedFilesHistoryType) {
        // Each type maps to one fixed filled icon, e.g. REMOVE_FILE gives Delete.
        @Composable
        fun resolve(): ImageVector? = when (type) {
            SharedFilesHistoryType.ACCESS -> Icons.Filled.Visibility
            SharedFilesHistoryType.CREATION -> Icons.Filled.Add
            SharedFilesHistoryType.ADD_FILE -> Icons.Filled.AttachFile
            SharedFilesHistoryType.ADD_GUEST -> Icons.Filled.PersonAdd
            SharedFilesHistoryType.REMOVE_FILE -> Icons.Filled.Delete
            SharedFilesHistoryType.REMOVE_GUEST -> Icons.Filled.PersonRemove
            SharedFilesHistoryType.TERMINATE -> Icons.Filled.Block
        }
    }
}
