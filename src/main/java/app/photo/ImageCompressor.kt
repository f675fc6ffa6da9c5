/*
 * Shrinks an image behind a content Uri into a WebP file meant to stay under 30720 bytes (30 KiB).
 * compressToFile reads the size the provider reports; a missing or zero size writes nothing, and a
 * source under 30 KiB is copied unchanged through copyUriToFile. Larger sources are decoded once
 * into srcBmp, which every attempt scales from. The presets are tried in order and the first
 * encode under the limit is kept. If none fits, the last preset's output is re-encoded at quality
 * 1 until it fits or stops shrinking, and the chosen bytes are written to outputFileName.
 */
package app.photo

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.provider.OpenableColumns
import app.fenlevia.util.LogUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ImageCompressor {

    /**
     * Bounding box in portrait order plus a WebP quality from 0 to 100; for landscape sources the
     * box is turned.
     */
    data class CompressParameter(val targetWidth: Int, val targetHeight: Int, val quality: Int)

    /**
     * Quality falls before the box shrinks, so the first fit keeps the most pixels; index 7 is the
     * last entry, which maxLoop in compressToFile names.
     */
    val presets = arrayOf(
        CompressParameter(720,1280, 60),
        CompressParameter(720,1280, 30),
        CompressParameter(720,1280, 15),
        CompressParameter(720,1280, 1),
        CompressParameter(480,640, 60),
        CompressParameter(480,640, 30),
        CompressParameter(480,640, 15),
        CompressParameter(480,640, 1))

    /**
     * Streams the Uri into targetFile in 1 KiB chunks; returns true only when the whole stream was
     * copied, false when the resolver gives no stream or an IOException occurs.
     */
    private fun copyUriToFile(contentResolver: ContentResolver, fileUri: Uri, targetFile: File): Boolean {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = contentResolver.openInputStream(fileUri) ?: return false
            outputStream = FileOutputStream(targetFile)
            val buffer = ByteArray(1024)
            var len: Int = 0
            while ((inputStream.read(buffer).also { len = it }) != -1) {
                outputStream.write(buffer, 0, len)
            }
            LogUtils.debug("BitmapCompress", "copy file success")
            outputStream.flush()
            return true
        } catch (e: IOException) {
            LogUtils.error("BitmapCompress", "copyUriToFile ${e.message}")
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                LogUtils.error("BitmapCompress", "copyUriToFile close ${e.message}")
            }
        }
        return false
    }

    @Throws(IOException::class)
    fun compressToFile(context: Context, fileUri: Uri, outputFileName: String) {
        val contentResolver = context.contentResolver
        val fileSize = context.contentResolver.query(
            fileUri, arrayOf(OpenableColumns.SIZE),
            null, null, null
        ).use {
            // if size is unable to acquire, possibly uri is not a file.
            if (it != null && it.moveToFirst()) {
                it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE))
            } else {
                -1L
            }
        }

        if (fileSize < 1) {
            LogUtils.error("BitmapCompress", "error file size $fileSize")
            return
        }

        if (fileSize < 30 * 1024) { // less than 30k, no need to compress
            if (!copyUriToFile(contentResolver, fileUri, File(outputFileName))) {
                LogUtils.error("BitmapCompress", "copy file failed")
            }
            return
        }

        val decodeSource = ImageDecoder.createSource(contentResolver, fileUri)
        val srcBmp = ImageDecoder.decodeBitmap(decodeSource, ImageDownsampler())
        LogUtils.debug("BitmapCompress", "width:${srcBmp.width} -- height: ${srcBmp.height}")

        var i = 0
        val maxLoop = 7
        var shouldSkip = false
        var targetOutputStream: ByteArrayOutputStream? = null
        var destBmp: Bitmap? = null

        loop@while (i < presets.size) {
            val preset = presets[i]

            // shouldSkip is set when the previous output exceeded 2.5 times the limit, e.g. 80000
            // bytes is about 2.6 times 30720; it passes over just one preset, the next lower
            // quality at the same box, and the final preset is never skipped.
            if (shouldSkip && i != maxLoop) {
                LogUtils.debug("BitmapCompress", "skip width:${preset.targetWidth}   height:${preset.targetHeight}  quality:${preset.quality}")
                shouldSkip = false
                ++i
                continue@loop
            }

            var tempOutput: ByteArrayOutputStream?

            val targetWidth = preset.targetWidth
            val targetQuality = preset.quality
            val targetHeight = preset.targetHeight
            if (targetWidth > 0 && targetHeight  > 0 && targetQuality > 0) {
                var bx = targetWidth.toFloat() / srcBmp.width
                var by = targetHeight.toFloat() / srcBmp.height
                // For a landscape source the box is turned so long side meets long side. Example:
                // 4000x3000 against 720x1280 gives bx 1280/4000 = 0.32, by 720/3000 = 0.24, ratio
                // 0.24, so 960x720; a 500x400 source gives ratio 1.8 and keeps its size, as images
                // are never enlarged.
                if (srcBmp.width > srcBmp.height) {
                    bx = targetHeight.toFloat() / srcBmp.width
                    by = targetWidth.toFloat() / srcBmp.height
                }

                var destWidth: Int
                var destHeight: Int
                val ratio = minOf(bx, by)
                if (ratio > 1.0f) {
                    destWidth = srcBmp.width
                    destHeight = srcBmp.height
                } else {
                    destWidth = Math.round(srcBmp.width * ratio)
                    destHeight = Math.round(srcBmp.height * ratio)
                }

                tempOutput = ByteArrayOutputStream()
                val scaledBitmap = Bitmap.createScaledBitmap(srcBmp, destWidth, destHeight, true)
                scaledBitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, targetQuality, tempOutput)
                // createScaledBitmap can return srcBmp itself when the size is unchanged, and
                // srcBmp must survive for later presets, so only a distinct copy is recycled.
                if (scaledBitmap != srcBmp) scaledBitmap.recycle()
                LogUtils.debug("BitmapCompress", "compressImage:$destWidth -- $destHeight;  quality:$targetQuality; size:${tempOutput.size()}")

            } else {
                LogUtils.error("BitmapCompress", "error parameter:${srcBmp} -- $targetWidth -- $targetHeight -- $targetQuality}")
                tempOutput = null
            }

            if (tempOutput != null) {
                val tempSize = tempOutput.size()

                if (tempSize < 30720) {
                    LogUtils.debug("BitmapCompress", "find target width:${preset.targetWidth}   height:${targetHeight}  quality:${targetQuality}   size:${tempOutput.size()}")
                    targetOutputStream = tempOutput
                    break
                }

                // calculate whether should skip larger width file
                shouldSkip = (1.0f * tempSize / 30720) > 2.5f

                // Only the final preset's oversized output is decoded for the fallback; if that
                // decode returns null the fallback is bypassed and no file is written.
                if (i == maxLoop) {
                    val bytes = tempOutput.toByteArray()
                    destBmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }

                try {
                    tempOutput.close()
                } catch (e: IOException) {
                    LogUtils.error("BitmapCompress", "getTargetOutputStream${e.message}")
                }
            }

            ++i
        }

        // no preset fits: re-encode the last candidate at lowest quality until it fits or stops shrinking
        if (targetOutputStream == null && destBmp != null) {
            // Each round encodes the previous round's decoded output again at quality 1, so losses
            // add up; tmp is reset between rounds so it holds a single encode.
            var tmp = ByteArrayOutputStream()
            var lastSize = 0
            var loopBmp: Bitmap = destBmp
            loopPlus@ for (j in 1..20) {
                loopBmp.compress(Bitmap.CompressFormat.WEBP_LOSSY, 1, tmp)
                LogUtils.debug("BitmapCompress", "loopCompress size${tmp.size()}")
                if (tmp.size() < 30720) {
                    break@loopPlus
                } else {
                    // The loop ends on an encode under 30720 bytes, after 20 rounds, or when a
                    // round saves under 300 bytes: 32000 then 31800 gives a gap of 200 and keeps
                    // the 31800-byte output though it is over the limit. Round one never stops on
                    // the gap, as lastSize is still 0.
                    val gap = lastSize - tmp.size()
                    if (lastSize > 0 && gap < 300) {
                        LogUtils.debug("BitmapCompress", "last size break ${tmp.size()} -- $gap")
                        break@loopPlus
                    } else {
                        loopBmp.recycle()
                        if (j < 20) {
                            lastSize = tmp.size()
                            val bytes = tmp.toByteArray()
                            loopBmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            tmp.reset()
                        }
                    }
                }
            }
            targetOutputStream = tmp
            destBmp.recycle()
        }

        //save bitmap to file
        targetOutputStream?.use { o ->
            FileOutputStream(File(outputFileName)).use { f ->
                 o.writeTo(f)
            }
        }

        srcBmp.recycle()
    }

}
