/*
 * Bytes processed out of a total, read as a percent.
 */
package results

import timber.log.Timber

data class FileOpProgress constructor(val bytesProcessed: Long = 0, val totalSize: Long = 0) {
    fun getPercent() : Float {
        // A zero total returns 0 with a warning.
        if (totalSize == 0L) {
            Timber.Forest.w("Not init")
            return 0.0f
        }
        // For example, 50 of 200 bytes gives 25.0.
        return bytesProcessed * 100.0f / totalSize
    }

}
