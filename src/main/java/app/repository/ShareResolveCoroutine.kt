package app.repository

import app.share.Media
import fr.syvator.app.ui.share.ResolvedShareData
import fr.syvator.app.ui.share.ShareData
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Resolve given [ShareData]'s [Media] in a creation-ready form.
 *
 * At this moment only [ShareData.ExternalMultiShare] may be resolved.
 * If resolving, this will collect all [Media]s from their respective part file on device and
 * save them onto cache for later use.
 *
 * At this moment, only 2 file type are supported:
 * - Images (except SVG)
 * - Videos
 */
public fun ShareRepository.resolve(share: ShareData): Flow<ResolvedShareData> = flow {
  // The flow emits exactly one result, then completes.
  emit(
    when (share) {
      is ShareData.ExternalMultiShare -> {
        // associateWith keeps one entry per uri in original order, so duplicates are resolved and
        // copied once.
        share.uris
          // Resolve first possible mime types of given uris
          .associateWith { resolveMimeType(uri = it, mimeType = null) }
          // Removal of any other mime-type other that image or video types we handled
          .mapNotNull { entry ->
            val mimeType = entry.value
            // SVG is rejected although it is an image type; the cursor dir types count as image or
            // video.
            when {
              mimeType == null ->
                null

              (mimeType.startsWith("image/") && mimeType != "image/svg+xml") ||
                mimeType == "vnd.android.cursor.dir/image" ->
                entry.toPair()

              mimeType.startsWith("video/") || mimeType == "vnd.android.cursor.dir/video" ->
                entry.toPair()

              else ->
                null
            }
          }
          .toMap()
          // Checking validity of list uri
          .let { uris ->
            if (uris.isEmpty()) {
              // No supported media is left, so the whole share fails.
              ResolvedShareData.Failure
            } else {
              // Only the first 8 supported uris, in share order, are copied; the rest are dropped.
              uris.toList()
                // Streaming files to cache directory, at most 8 of them
                .take(8)
                .map { (uri, mimeType) ->
                  val stream = try {
                    context.contentResolver.openInputStream(uri)
                  } catch (e: IOException) {
                    // A file that cannot be opened is skipped
                    Timber.w("Failed to open: $uri")
                    // A file that throws on open is skipped while the others still resolve.
                    return@map null
                  }
                  // Unlike an IOException, a null stream fails the whole share, even if earlier
                  // files were already copied.
                  if (stream == null) {
                    return@let ResolvedShareData.Failure
                  }

                  // Acquiring further information about the file (before creation)
                  stream.use {
                  ShareRepository.querySize(context, partAuthority, uri).let { length ->
                    ShareRepository.queryDisplayName(context, uri).let { displayName ->
                      fileManager.createCacheUri(
                        displayName = displayName,
                        mimeType = mimeType,
                      ).let { outUri ->
                        if (outUri == null) {
                          // No cache uri could be created, so this file is skipped.
                          null
                        } else if (fileManager.writeStream(
                            src = stream,
                            length = length,
                            dst = outUri,
                          )
                        ) {
                          Media(
                            uri = outUri,
                            mimeType = mimeType,
                          )
                        } else {
                          // A failed write skips this file only.
                          null
                        }
                      }
                    }
                  }
                  }
                }
                .filterNotNull()
                .let {
                  // Fails only when every selected file was skipped.
                  if (it.isNotEmpty()) {
                    ResolvedShareData.Medias(
                      medias = ArrayList(it),
                    )
                  } else {
                    ResolvedShareData.Failure
                  }
                }
            }
          }
      }

      else -> {
        // Other share kinds are never resolved and always give Failure.
        ResolvedShareData.Failure
      }
    }
  )
}
