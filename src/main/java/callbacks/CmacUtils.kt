/*
 * Static helpers for Java callers: doubling a 16-byte block, finding the Application behind any
 * context to fetch a Hilt entry point, chaining TtmlStyle values looked up by binding id, and
 * throwing an IllegalArgumentException with a given message.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package callbacks

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.media3.extractor.text.ttml.TtmlStyle

object CmacUtils {

  const val ZERO_A = 0

  const val ZERO_B = 0

  const val ZERO_C = 0

  /**
   * Doubles a 16-byte block: shifts it left by one bit and folds the carried-out top bit back
   * in with the 0x87 reduction constant.
   */
  @JvmStatic
  fun doubleBlock(value: ByteArray): ByteArray {
    if (value.size != 16) {
      throw IllegalArgumentException("value must be a block.")
    }
    val result = ByteArray(16)
    for (i in 0..15) {
      // Each output byte is its input byte shifted left, with the next byte's top bit carried into
      // its low bit; byte 15 has no next byte.
      result[i] = (value[i].toInt() shl 1 and 0xfe).toByte()
      if (i < 15) {
        result[i] = (result[i].toInt() or (value[i + 1].toInt() shr 7 and 1)).toByte()
      }
    }
    // toInt sign-extends, so shr 7 gives -1 when the top bit is set and 0 otherwise; masked with
    // 0x87 this xors 0x87 in only on a carry, e.g. value[0] = 0x80 gives -128 shr 7 = -1, so 0x87.
    result[15] = (result[15].toInt() xor (value[0].toInt() shr 7 and 0x87)).toByte()
    return result
  }

  @JvmStatic
  fun findApplicationInstance(context: Context, type: Class<*>): Any? {
    val app = context.applicationContext
    val application: Application
    if (app is Application) {
      application = app
    } else {
      // A context that is not itself an Application is unwrapped through baseContext until one
      // appears; a non-wrapper on the way throws IllegalStateException.
      var appCheck: Context? = app
      do {
        if (appCheck !is ContextWrapper) {
          throw IllegalStateException("Could not find an Application in the given context: $app")
        }
        appCheck = appCheck.baseContext
      } while (appCheck !is Application)
      application = appCheck as Application
    }
    // Hilt returns the entry point of the given interface type from the application's component.
    return dagger.hilt.EntryPoints.get(application, type)
  }

  @JvmStatic
  fun mergeValues(fields: TtmlStyle?, bindingIds: Array<String>?,
                  bindingValues: Map<String, TtmlStyle?>
  ): TtmlStyle? {
    // With no fields and a single id, the bound value is returned as it is and may be null. With
    // several ids, a new TtmlStyle collects them all.
    var mergedValues: TtmlStyle? = null
    if (fields == null) {
      // Without fields, null or empty ids give null.
      if (bindingIds == null) {
      } else if (bindingIds.size == 1) {
        mergedValues = bindingValues[bindingIds[0]]
      } else if (bindingIds.size > 1) {
        mergedValues = TtmlStyle()
        for (bindingId in bindingIds) {
          mergedValues.chain(
            bindingValues[bindingId]
          )
        }
      }
    } else {
      // With fields given, every bound style is chained into fields itself, which is returned;
      // null or empty ids return fields unchanged.
      if (bindingIds != null && bindingIds.size == 1) {
        fields.chain(
          bindingValues[bindingIds[0]]
        )
      } else if (bindingIds != null && bindingIds.size > 1) {
        for (bindingId in bindingIds) {
          fields.chain(
            bindingValues[bindingId]
          )
        }
      }
      mergedValues = fields
    }
    return mergedValues
  }

  @JvmStatic
  fun throwIllegalArgument(errorName: String) {
    throw IllegalArgumentException(errorName)
  }
}
