package fr.syvator.app.ui.sharedfiles

import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.FileProgress
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.SharedFilesTaggedGuest

/**
 * What the shared files screen (SharedFilesScreen, SharedFilesLoadable) draws: the share's files and the uploads
 * under way, its guests, whether it is loading, whether the user may edit it ([canEdit]) and whether an edit may be
 * made now ([isEditEnabled]).
 */
data class SharedFilesContentState(
    val isLoading: Boolean = false,
    val files: List<BaseAttachment> = emptyList(),
    val filesProgress: List<FileProgress> = emptyList(),
    val guests: List<SharedFilesTaggedGuest> = emptyList(),
    val canEdit: Boolean = false,
    val isEditEnabled: Boolean = false,
)
