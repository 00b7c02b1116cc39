/*
 * Declares a string-keyed disk cache that reads through snapshots and writes through editors. Its
 * builder settles a byte limit and passes it, with the file system, directory and dispatcher, to
 * an LruDiskCache. Set directory before calling build.
 */
package app.cache

import android.os.StatFs
import java.io.Closeable
import kl.k_2
import lp.c0_2
import lp.n_2

public interface DiskCache {
  public fun get(key: String): LruDiskCache.CacheSnapshot?

  public fun edit(key: String): LruDiskCache.CacheEditor?

  public fun getFileSystem(): n_2

  public interface Snapshot : Closeable {
    public fun getData(): c0_2

    public fun getMetadata(): c0_2

    public fun edit(): LruDiskCache.CacheEditor?

  }

  public class Builder {
    @JvmField
    public var fileSystem: n_2 = n_2.a

    @JvmField
    public var directory: c0_2? = null

    @JvmField
    public var maxSizeBytes: Long = 0L

    @JvmField
    public var maxSizePercent: Double = 0.02

    @JvmField
    public val minimumMaxSizeBytes: Long = 10L * 1024 * 1024

    @JvmField
    public val maximumMaxSizeBytes: Long = 250L * 1024 * 1024

    @JvmField
    public val dispatcher: mo.b_2 = mo.b_2.o

    public fun build(): LruDiskCache {
      // Without a directory, build throws IllegalStateException.
      if (directory == null) error("directory == null")
      val maxSizeBytes = maxSizeBytes
      // A positive percentage sizes the cache from the volume, clamped to the min/max bounds.
      val maxSize = if (maxSizePercent > 0) {
        try {
          val file = directory!!.m()
          file.mkdir()
          val statFs = StatFs(file.absolutePath)
          // This uses total volume capacity, not free space: 0.02 of 100,000,000 blocks of 4096
          // bytes gives about 8.2 GB before the bounds apply.
          val available = maxSizePercent * statFs.blockCountLong * statFs.blockSizeLong
          k_2.s(available.toLong(), minimumMaxSizeBytes, maximumMaxSizeBytes)
        } catch (e: Exception) {
          // Any exception on this path, such as StatFs rejecting the directory, falls back to 10
          // MiB.
          minimumMaxSizeBytes
        }
      } else {
        // This applies only when maxSizePercent is zero or negative, so with the default of 0.02
        // the byte value is ignored.
        maxSizeBytes
      }

      return LruDiskCache(
        maxSize,
        fileSystem,
        directory!!,
        dispatcher,
      )
    }

  }
}
