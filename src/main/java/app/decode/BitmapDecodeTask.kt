/*
 * Decodes images and runs small UI callbacks, chosen by kind: kind 0 turns a
 * BitmapFactoryDecoder's source into a DecodeResult, kind 1 navigates from a
 * PrescriptionSelectDocumentsFragment when its nav args hold a doctor id, and any other kind calls
 * a Boolean callback with true. The decode path reads bounds from a peeked copy of the source, may
 * read EXIF orientation, picks a config and a sample or scale, decodes the full stream, then
 * redraws the bitmap through a matrix for flip and rotation. Each read goes through an
 * ExceptionCapturingSource, whose captured failure is rethrown after each BitmapFactory step, so a
 * read error surfaces before the null-bitmap check.
 */
package app.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import okio.BufferedSource
import okio.buffer

class BitmapDecodeTask(
  val kind: Int,
  val input: Any
): Function0<Any?> {
  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val options = BitmapFactory.Options()
        val decoder = input as BitmapFactoryDecoder
        val imageSource = decoder.source

        val exceptionSource = BitmapFactoryDecoder.ExceptionCapturingSource(
          delegate = imageSource.k()
        )
        val source = exceptionSource.buffer()

        // Decode the image bounds.
        options.inJustDecodeBounds = true
        // peek() leaves the buffered source unconsumed, so the full decode later still starts from
        // byte zero.
        BitmapFactory.decodeStream(source.peek().inputStream(), null, options)

        // Rethrow an exception caught while reading the source.
        exceptionSource.failure?.let { throw it }
        options.inJustDecodeBounds = false

        // Read the EXIF orientation as the decoder's policy allows.
        val mimeType = options.outMimeType
        // Owner ordinal 0 never reads EXIF, 1 reads it only for mime types in o_2.a, and 2 always
        // reads it.
        val exifData = when (decoder.owner.ordinal) {
          0 -> k_2.c
          1 -> if (mimeType == null || mimeType !in o_2.a) k_2.c else options.decodeOrientation(source)
          2 -> options.decodeOrientation(source)
          else -> throw NoWhenBranchMatchedException()
        }

        exceptionSource.failure?.let { throw it }

        // Only decode immutable bitmaps.
        options.inMutable = false

        // Set the target color space.
        val sdkInt = Build.VERSION.SDK_INT
        val decodeOptions = decoder.options
        if (sdkInt >= 26) {
          decodeOptions.c?.let { b_2.d(options, it) }
        }
        options.inPremultiplied = decodeOptions.h

        val rotationDegrees = exifData.b
        var config = decodeOptions.b
        val isFlipped = exifData.a
        // The result will be redrawn on a Canvas, so a flip or rotation forces ARGB_8888 when no
        // config was given or p9.a_2.b accepts the given one.
        if ((isFlipped || rotationDegrees > 0) && (config == null || p9.a_2.b(config))) {
          config = Bitmap.Config.ARGB_8888
        }
        // JPEG has no alpha, so when decodeOptions.g is set an ARGB_8888 request drops to the
        // smaller RGB_565.
        if (decodeOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
          config = Bitmap.Config.RGB_565
        }
        // Keep half-float images in RGBA_F16 unless a hardware bitmap was asked for.
        options.inPreferredConfig =
          if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
            Bitmap.Config.RGBA_F16
          } else {
            config
          }

        val metadata = imageSource.h()
        val context = decodeOptions.a
        val size = decodeOptions.d
        // With the l9.g_2.c size and r0_2 metadata, sizing comes from density alone, using
        // metadata.c as the source density.
        if (metadata is r0_2 && size == l9.g_2.c) {
          // Scale resources from their own density to the display density.
          options.inSampleSize = 1
          options.inScaled = true
          options.inDensity = metadata.c
          options.inTargetDensity = context.resources.displayMetrics.densityDpi
        } else if (options.outWidth > 0 && options.outHeight > 0) {
          // Swapping for 90 or 270 degrees compares the target with the image as it will be shown,
          // e.g. 4000x3000 rotated by 90 is treated as 3000x4000.
          val rotated = rotationDegrees == 90 || rotationDegrees == 270
          val srcWidth = if (rotated) options.outHeight else options.outWidth
          val srcHeight = if (rotated) options.outWidth else options.outHeight
          val scale = decodeOptions.e
          val dstWidth = if (size == l9.g_2.c) srcWidth else p9.i.e(size.a, scale)
          val dstHeight = if (size == l9.g_2.c) srcHeight else p9.i.e(size.b, scale)

          // Subsample by a power of two first.
          val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
          val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
          var sampleSize = when (scale.ordinal) {
            0 -> min(widthSampleSize, heightSampleSize)
            1 -> max(widthSampleSize, heightSampleSize)
            else -> throw NoWhenBranchMatchedException()
          }
          if (sampleSize < 1) {
            sampleSize = 1
          }
          options.inSampleSize = sampleSize

          // Then scale the rest of the way through the densities.
          val sample = sampleSize.toDouble()
          // Continuing the example, sample 2 leaves 2000x1500, so the scales are 0.5 and 0.667;
          // ordinal 0 takes 0.667, giving about 1333x1000. With sample 4, 1000x750 gives 1.0 and
          // 1.333; ordinal 1 takes 1.0, so no scaling.
          val widthScale = dstWidth / (srcWidth / sample)
          val heightScale = dstHeight / (srcHeight / sample)
          var scaleFactor = when (scale.ordinal) {
            0 -> max(widthScale, heightScale)
            1 -> min(widthScale, heightScale)
            else -> throw NoWhenBranchMatchedException()
          }
          // decodeOptions.f forbids enlarging past the sampled size.
          if (decodeOptions.f && scaleFactor > 1.0) {
            scaleFactor = 1.0
          }
          val isUnscaled = scaleFactor == 1.0
          options.inScaled = !isUnscaled
          if (!isUnscaled) {
            if (scaleFactor > 1.0) {
              // BitmapFactory scales by inTargetDensity / inDensity; fixing one side at
              // Int.MAX_VALUE keeps the most precision for the ratio, e.g. 0.667 gives a target of
              // about 0.667 times Int.MAX_VALUE.
              options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
              options.inTargetDensity = Int.MAX_VALUE
            } else {
              options.inDensity = Int.MAX_VALUE
              options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
            }
          }
        } else {
          // Bounds could not be read, so the image is decoded at full size.
          options.inSampleSize = 1
          options.inScaled = false
        }

        // use closes the source once the full decode has read it.
        val decoded = source.use {
          BitmapFactory.decodeStream(it.inputStream(), null, options)
        }

        exceptionSource.failure?.let { throw it }

        var bitmap = checkNotNull(decoded) {
          "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
        }

        // Set the bitmap density to the display density.
        bitmap.density = context.resources.displayMetrics.densityDpi

        // Apply the EXIF flip and rotation.
        if (isFlipped || rotationDegrees > 0) {
          // The flip is applied before the rotation, both about the center; mapRect then finds
          // where the turned bounds landed so they can be shifted back to the origin.
          val matrix = Matrix()
          val centerX = bitmap.width / 2.0f
          val centerY = bitmap.height / 2.0f
          if (isFlipped) {
            matrix.postScale(-1.0f, 1.0f, centerX, centerY)
          }
          if (rotationDegrees > 0) {
            matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
          }
          val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
          matrix.mapRect(rect)
          val left = rect.left
          if (left != 0.0f || rect.top != 0.0f) {
            matrix.postTranslate(-left, -rect.top)
          }
          // 90 and 270 degrees swap the output width and height.
          val outBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
            Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
          } else {
            Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
          }
          Canvas(outBitmap).drawBitmap(bitmap, matrix, n_2.a)
          // The source bitmap is recycled once it has been drawn into the new one.
          bitmap.recycle()
          bitmap = outBitmap
        }

        // isSampled is true when the image was subsampled or rescaled through the densities.
        DecodeResult(
          drawable = BitmapDrawable(context.resources, bitmap),
          isSampled = options.inSampleSize > 1 || options.inScaled
        )
      }
      1 -> {

        val fragment = input as PrescriptionSelectDocumentsFragment
        val doctorId = fragment.navArgs.doctorId

        // Without a doctor id nothing happens and the task still returns Unit.
        if (doctorId != null) {
          PrescriptionSelectDocumentsFragment.navigateToPrescription(
            fragment, fragment.navArgs.team, doctorId
          )
        }
        Unit
      }
      else -> {

        (input as (Boolean) -> Unit).invoke(true)
        Unit
      }

    }
  }

  /**
   * Orientation values 2, 4, 5 and 7 flip; 6 and 7 rotate 90, 3 and 4 rotate 180, 5 and 8 rotate
   * 270, e.g. 5 gives a flip plus 270 degrees. Missing or other tags give no flip and no rotation.
   */
  private fun BitmapFactory.Options.decodeOrientation(source: BufferedSource): k_2 {

    val exif = ExifInterface(l_2(source.peek().inputStream()))
    val isFlipped = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
      2, 7, 4, 5 -> true
      else -> false
    }
    val rotationDegrees = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
      6, 7 -> 90
      3, 4 -> 180
      5, 8 -> 270
      else -> 0
    }
    return k_2(isFlipped, rotationDegrees)
  }
}
