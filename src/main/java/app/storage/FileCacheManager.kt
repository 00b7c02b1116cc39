package app.storage

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformWhile
import results.AppError
import results.FileOpProgress
import results.Resource
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.media.FileStorage
import helpers.FileCreationException
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import java.util.zip.ZipInputStream
import org.json.JSONArray
import org.json.JSONObject
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.BaseAttachmentImpl

/**
 * The app's file cache: files under the cache folder, served as content URIs of [AUTHORITY], with
 * an index that records which account each file belongs to.
 */
class FileCacheManager(private val context: Context) {

    enum class FileType(val extension: String) { IMAGE("jpg"), VIDEO("mp4"), SIGNATURE("png") }

    enum class CacheType(val folderName: String) {
        FILES("files"), COIL_CACHE("coil");

        /** The byte cap of this cache folder: one cap for every folder. */
        fun maxSizeBytes(): Long = MAX_CACHE_BYTES
    }

    /** One indexed file: its name in the files folder and the account it belongs to, if any. */
    data class CacheFile(val name: String, val accountSlug: String?)

    data class FileInfo(val name: String, val size: Long, val mimeType: String?)

    /**
     * A downloaded file of the index: its name in the files folder, the attachment it was fetched from and the
     * shared files it was fetched for ([createFile]'s knownSharedFilesId), if any.
     */
    data class CachedAttachment(val name: String, val attachment: BaseAttachmentImpl, val destination: String? = null)

    /** Set once [CacheInitializer] has run; guarded by this manager's monitor. */
    @JvmField
    var initialized = false

    /** The index as last loaded or changed. */
    val cacheFiles = mutableListOf<CacheFile>()

    private val filesFolder get() = File(context.cacheDir, CacheType.FILES.folderName)
    private val indexFile get() = File(context.cacheDir, INDEX_NAME)

    /** The downloaded files, with the attachment each came from; kept beside the index in [attachmentsFile]. */
    val cachedAttachments = mutableListOf<CachedAttachment>()

    private val attachmentsFile get() = File(context.cacheDir, ATTACHMENTS_NAME)

    fun initializeCleanCache() {
        CacheType.entries.forEach { File(context.cacheDir, it.folderName).mkdirs() }
        loadIndex()
    }

    /**
     * Deletes the oldest files until the files folder holds at most [MAX_CACHE_BYTES]; with
     * [dropUnindexed], files that the index does not know go first.
     */
    fun cleanCacheSize(dropUnindexed: Boolean) {
        val files = filesFolder.listFiles()?.toMutableList() ?: return
        if (dropUnindexed) {
            val known = cacheFiles.map { it.name }.toSet()
            files.filter { it.name !in known }.forEach { it.delete(); files.remove(it) }
        }
        var total = files.sumOf { it.length() }
        for (file in files.sortedBy { it.lastModified() }) {
            if (total <= MAX_CACHE_BYTES) break
            total -= file.length()
            file.delete()
            cacheFiles.removeAll { it.name == file.name }
        }
    }

    /** Drops index entries whose file is gone. */
    fun initializeCleanCacheFiles() {
        cacheFiles.removeAll { !File(filesFolder, it.name).exists() }
    }

    fun saveCacheList() = saveIndex()

    fun loadIndex() {
        cacheFiles.clear()
        loadAttachments()
        if (!indexFile.exists()) return
        val array = runCatching { JSONArray(indexFile.readText()) }.getOrNull() ?: return
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            cacheFiles += CacheFile(item.getString("name"), item.optString("account").ifEmpty { null })
        }
    }

    fun saveIndex() {
        val array = JSONArray()
        cacheFiles.forEach { array.put(JSONObject().put("name", it.name).put("account", it.accountSlug ?: "")) }
        indexFile.parentFile?.mkdirs()
        indexFile.writeText(array.toString())
        saveAttachments()
    }

    /** Deletes every file of [accountSlug] and its index entries. */
    fun deleteAccountFiles(accountSlug: String) {
        cacheFiles.filter { it.accountSlug == accountSlug }.forEach { File(filesFolder, it.name).delete() }
        cacheFiles.removeAll { it.accountSlug == accountSlug }
    }

    /** Name, size and MIME type of a cached file, or null when [uri] is not one or is gone. */
    fun getFileInfo(uri: Uri): FileInfo? {
        if (!isCacheUri(uri)) return null
        val file = File(filesFolder, uri.lastPathSegment ?: return null)
        if (!file.exists()) return null
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
        return FileInfo(file.name, file.length(), mime)
    }

    fun getFileName(uri: Uri): FileInfo? = getFileInfo(uri)

    /** The URIs whose upload has finished. */
    val uploadedUris: MutableSet<Uri> = java.util.Collections.synchronizedSet(HashSet())

    /** Records whether [uri] has been uploaded. */
    fun updateUploadStatus(uploaded: Boolean, uri: Uri) {
        if (uploaded) uploadedUris.add(uri) else uploadedUris.remove(uri)
    }

    /** Deletes a cached file and its index entry; with [saveIndex], the index file is written again. */
    fun deleteFile(saveIndex: Boolean, uri: Uri) {
        if (!isCacheUri(uri)) return
        val name = uri.lastPathSegment ?: return
        File(filesFolder, name).delete()
        cacheFiles.removeAll { it.name == name }
        cachedAttachments.removeAll { it.name == name }
        if (saveIndex) saveIndex()
    }

    /**
     * A new empty file of [type] in the files folder, indexed, as a content URI that another app
     * (the camera) can write to.
     */
    fun createUri(type: FileType): Uri {
        val name = UUID.randomUUID().toString() + "." + type.extension
        File(filesFolder.apply { mkdirs() }, name).createNewFile()
        cacheFiles += CacheFile(name, null)
        return FileProvider.getUriForFile(context, AUTHORITY, File(filesFolder, name))
    }

    /**
     * A new empty file in the files folder, indexed, named after [displayName] (its extension, else
     * the one of [mimeType]); its content URI, or null when it can't be created.
     */
    fun createCacheUri(displayName: String?, mimeType: String?): Uri? {
        val extension = displayName?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
            ?: mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        val name = UUID.randomUUID().toString() + (extension?.let { ".$it" } ?: "")
        val file = File(filesFolder.apply { mkdirs() }, name)
        if (!runCatching { file.createNewFile() }.getOrDefault(false)) return null
        cacheFiles += CacheFile(name, null)
        return FileProvider.getUriForFile(context, AUTHORITY, file)
    }

    /** A cache file for [filename] of [mimeType] (the size is not reserved): [createCacheUri]. */
    fun createFile(filename: String?, mimeType: String?, totalSize: Long?): Uri? = createCacheUri(filename, mimeType)

    /**
     * Copies [src] (closed afterwards) into the cached file behind [dst] through [InputStreamSyncWriter]
     * ([length] -1 when unknown); false when [dst] is not one of the cache's or the copy fails.
     */
    suspend fun writeStream(src: java.io.InputStream, length: Long?, dst: Uri): Boolean =
        InputStreamSyncWriter(this, src, length ?: -1L, dst).write()

    /** The app's strings (the write failure's message, `app.form.lambdas.SwitchableAction` kind 1). */
    val stringProvider: Context get() = context

    /** A new file named [name] in the device's Downloads, or null when none can be made. */
    fun createDownloadUri(name: String, mimeType: String?): Uri? = runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType ?: "application/octet-stream")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
        } else {
            @Suppress("DEPRECATION")
            val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
            Uri.fromFile(File(folder, name))
        }
    }.getOrNull()

    /** The state of each copy that [copy] makes, by its target, as [progressFlow] reads it. */
    private val copies = ConcurrentHashMap<Uri, MutableStateFlow<Resource<Unit>>>()

    private fun copyState(target: Uri) = copies.getOrPut(target) { MutableStateFlow(Resource.ResourceProgress(FileOpProgress())) }

    /** Copies [source] into [target], telling its progress, then its success or error, to [progressFlow]. */
    fun copy(source: Uri, target: Uri) {
        val state = copyState(target)
        val total = getFileInfo(source)?.size ?: 0
        state.value = try {
            val input = context.contentResolver.openInputStream(source) ?: throw IOException("Cannot read $source")
            input.use {
                val output = context.contentResolver.openOutputStream(target) ?: throw IOException("Cannot write $target")
                output.use { out ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var done = 0L
                    while (true) {
                        val read = input.read(buffer).takeIf { it >= 0 } ?: break
                        out.write(buffer, 0, read)
                        done += read
                        state.value = Resource.ResourceProgress(FileOpProgress(done, total))
                    }
                }
            }
            Resource.ResourceSuccess(Unit)
        } catch (e: Exception) {
            Resource.ResourceError(AppError.Technical(e))
        }
    }

    /** The states of the copy into [uri], one progress at most per [throttle], until its end (given too). */
    fun progressFlow(uri: Uri, throttle: Duration): Flow<Resource<Unit>> = copyState(uri).transformWhile {
        emit(it)
        if (it is Resource.ResourceProgress) delay(throttle.toMillis())
        it is Resource.ResourceProgress
    }

    /** A file of the cache, as [getOrCreateCacheFile] gives it. */
    class CachedFile(val file: File) {
        /** Unzips this archive into the files folder of [manager]; the entries' content URIs, in order. */
        fun extractTo(manager: FileCacheManager): List<Uri>? = manager.unzip(file)
    }

    /** The cached file behind [uri]; any other URI is first copied into the files folder. */
    fun getOrCreateCacheFile(uri: Uri): CachedFile {
        if (isCacheUri(uri)) {
            uri.lastPathSegment?.let { name -> File(filesFolder, name).takeIf { it.exists() }?.let { return CachedFile(it) } }
        }
        val file = File(filesFolder.apply { mkdirs() }, UUID.randomUUID().toString())
        val input = context.contentResolver.openInputStream(uri) ?: throw FileCreationException("Cannot read $uri")
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
        return CachedFile(file)
    }

    internal fun unzip(archive: File): List<Uri>? = try {
        ZipInputStream(archive.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.filterNot { it.isDirectory }.map { entry ->
                val name = UUID.randomUUID().toString() + "." + entry.name.substringAfterLast('/').substringAfterLast('.', "bin")
                File(filesFolder, name).outputStream().use { zip.copyTo(it) }
                cacheFiles += CacheFile(name, null)
                FileProvider.getUriForFile(context, AUTHORITY, File(filesFolder, name))
            }.toList()
        }
    } catch (e: IOException) {
        throw FileCreationException(e.message ?: "Cannot extract ${archive.name}")
    }

    /**
     * A stream writing into the file behind [uri] (one that [createUri] made), or null when it
     * can't be opened. The caller closes it.
     */
    /** The cache folder of [type] under the app's cache dir: emptied first when [clean], made when [create]. */
    fun getFolder(type: CacheType, create: Boolean, clean: Boolean): File {
        val folder = File(context.cacheDir, type.folderName)
        if (clean) folder.deleteRecursively()
        if (create) folder.mkdirs()
        return folder
    }

    /** The file system the cache folders are written through (the image loader's disk cache takes it). */
    val fileSystem: okio.FileSystem get() = okio.FileSystem.SYSTEM

    fun openStream(uri: Uri): OutputStream? =
        runCatching { context.contentResolver.openOutputStream(uri) }.getOrNull()

    /** Records that the cached file behind [uri] was downloaded from [attachment]; other URIs are ignored. */
    fun recordAttachment(uri: Uri, attachment: BaseAttachment, destination: String? = null) {
        if (!isCacheUri(uri)) return
        val name = uri.lastPathSegment ?: return
        cachedAttachments.removeAll { it.name == name }
        cachedAttachments += CachedAttachment(name, attachment.toImpl, destination)
    }

    /**
     * The cached file downloaded from [attachment] (its CDN address and sha1) for [destination], while it is
     * still in the files folder; null otherwise (a public download lives in the device's Downloads, which the
     * cache doesn't index).
     */
    fun getUri(attachment: BaseAttachment, destination: String?): Uri? =
        cachedAttachments.lastOrNull {
            it.attachment.cdnUrl == attachment.cdnUrl && it.attachment.sha1 == attachment.sha1 &&
                it.destination == destination && File(filesFolder, it.name).exists()
        }?.let { FileProvider.getUriForFile(context, AUTHORITY, File(filesFolder, it.name)) }

    /**
     * The file a download of [src] ([filename], [mimeType], [sha1], [totalSize]) writes into: a new file in the
     * device's Downloads when [isPublic] and not [inCache], else a cache file recorded as fetched from it for
     * [knownSharedFilesId]. Unless [overWrite], a cached file already downloaded from it is given back instead.
     * Null when none can be made.
     */
    fun createFile(
        filename: String,
        mimeType: String?,
        sha1: String?,
        knownSharedFilesId: String?,
        isPublic: Boolean,
        totalSize: Long?,
        src: String,
        overWrite: Boolean,
        inCache: Boolean,
    ): Uri? {
        val attachment = BaseAttachmentImpl(filename = filename, sha1 = sha1, mimeType = mimeType, size = totalSize, cdnUrl = src)
        if (!overWrite) getUri(attachment, knownSharedFilesId)?.let { return it }
        if (isPublic && !inCache) return createDownloadUri(filename, mimeType)
        val uri = createFile(filename, mimeType, totalSize) ?: return null
        recordAttachment(uri, attachment, knownSharedFilesId)
        return uri
    }

    /** [openStream], under the name the CDN download reads it by. */
    fun getOutputStream(uri: Uri): OutputStream? = openStream(uri)

    /**
     * The attachment the cached file behind [uri] was downloaded from, or null for any other file
     * (picked, taken with the camera, gone from the folder).
     */
    fun findAttachment(uri: Uri): BaseAttachmentImpl? {
        if (!isCacheUri(uri)) return null
        val name = uri.lastPathSegment ?: return null
        if (!File(filesFolder, name).exists()) return null
        return cachedAttachments.lastOrNull { it.name == name }?.attachment
    }

    private fun loadAttachments() {
        cachedAttachments.clear()
        if (!attachmentsFile.exists()) return
        val array = runCatching { JSONArray(attachmentsFile.readText()) }.getOrNull() ?: return
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            val attachment = BaseAttachmentImpl(
                filename = item.optString("filename").ifEmpty { null },
                sha1 = item.optString("sha1").ifEmpty { null },
                mimeType = item.optString("mimeType").ifEmpty { null },
                size = if (item.has("size")) item.getLong("size") else null,
                cdnUrl = item.getString("cdnUrl"),
            )
            cachedAttachments += CachedAttachment(item.getString("name"), attachment, item.optString("destination").ifEmpty { null })
        }
    }

    private fun saveAttachments() {
        val array = JSONArray()
        cachedAttachments.forEach { entry ->
            val attachment = entry.attachment
            val item = JSONObject().put("name", entry.name).put("cdnUrl", attachment.cdnUrl)
                .put("filename", attachment.filename ?: "").put("sha1", attachment.sha1 ?: "").put("mimeType", attachment.mimeType ?: "")
            attachment.size?.let { item.put("size", it) }
            entry.destination?.let { item.put("destination", it) }
            array.put(item)
        }
        attachmentsFile.parentFile?.mkdirs()
        attachmentsFile.writeText(array.toString())
    }

    companion object {
        const val AUTHORITY = "fr.syvator.app.fileprovider"
        private const val INDEX_NAME = "file_cache_index.json"
        private const val ATTACHMENTS_NAME = "file_cache_attachments.json"
        private const val MAX_CACHE_BYTES = 200L * 1024 * 1024

        /** True for content URIs that this cache serves. */
        @JvmStatic
        fun isCacheUri(uri: Uri): Boolean = uri.scheme == "content" && uri.authority == AUTHORITY

        /** True for cached recordings (the audio files that app.media.FileStorage creates). */
        @JvmStatic
        fun isAudio(uri: Uri): Boolean =
            isCacheUri(uri) && uri.lastPathSegment?.endsWith("." + FileStorage.FileType.AUDIO_RECORD.extension) == true
    }

    /** A new file of [type] for the camera to write to ([createUri]; InitTempImgReference's call). */
    fun tempUri(type: FileType): Uri = createUri(type)
}
