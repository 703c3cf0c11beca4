/*
 * Gathers helpers that the app uses in many places: reminder text and images picked at random,
 * WorkManager cancellation, Base64 JPEG encoding, EXIF orientation correction, feedback sound and
 * dialog creation, layout sizing, PdsSnackBar messages and date string formatting. Most methods
 * stand alone and keep no state between calls. The only shared state is the message arrays and
 * IMAGE_RES_IDS, read by buildReminderMessage and getRandomImage. correctOrientation reads the
 * EXIF tag and then calls the private rotateBitmap or flipBitmap, and fitLayoutToScreen gets its
 * starting height from getScreenHeight.
 */
package app.util2

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.util.Base64
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.exifinterface.media.ExifInterface
import app.databinding.ItemFooterBinding
import app.resources2.DrawableIds
import app.resources2.PdsSnackBar
import app.resources2.RawIds
import app.resources2.StringIds
import androidx.work.WorkManager
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Random

object AppHelper {
    /**
     * Student reminder templates for buildReminderMessage, which replaces each "[NAME]" with the
     * given name; the two entries without "[NAME]" are returned unchanged.
     */
    private var STUDENT_MESSAGES = arrayOf("[NAME], don't forget to answer your Quizora quiz!",
        "Hi [NAME], your Quizora quiz for today is waiting for you.",
        "Howdy [NAME], have you practised Quizora for today?",
        "[NAME], an answer a day keeps bad grade away!",
        "Sudah jawab Quizora quiz ke belum [NAME]?",
        "Jom jawab quiz, jadi Quizora sama-sama.",
        "Remember to answer your Quizora quiz today [NAME]",
        "[NAME] Quizora, cerah masa depan!",
        "Ingat tau, praktis sikit-sikit, lama-lama [NAME] jadi Quizora!",
        "Knock-knock, who is there? Quizora!",
        "Why does [NAME] answer Quizzes daily? To become Quizora!",
        "Sepintar-pintar tupai melompat, Quizora lagi [NAME]!")

    /**
     * Parent reminder templates, used when isParent is true; all nine entries contain "[NAME]".
     */
    private val PARENT_MESSAGES = arrayOf("[NAME], don't forget to remind your children to answer their Quizora quiz!",
        "Hi [NAME], have you checked your children’s study for today?",
        "Howdy [NAME], have your children practised Quizora today?",
        "Anak-anak sudah buat latihan Quizora ke belum [NAME]?",
        "Hi! Remind your children to answer their Quizora quiz today, [NAME]",
        "Bila anak-anak [NAME] Quizora, cerah masa depan mereka!",
        "Ingat tau [NAME], praktis sikit-sikit, lama-lama anak jadi Quizora!",
        "Why do children of [NAME] answer the quiz? To become Quizora!",
        "Sepintar-pintar tupai melompat, Quizora lagi anak-anak [NAME]!")

    /**
     * Nine drawable ids, so getRandomImage picks an index from 0 to 8 with equal chance.
     */
    private val IMAGE_RES_IDS = arrayOf(DrawableIds.randomImage1, DrawableIds.randomImage2, DrawableIds.randomImage3, DrawableIds.randomImage4,
        DrawableIds.randomImage5, DrawableIds.randomImage6, DrawableIds.randomImage7, DrawableIds.randomImage8,
        DrawableIds.randomImage9
    )

    var EMAIL_REGEX =
        "^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$"
        private set

    /**
     * Maps integer language codes to ISO 639-1 tags; any other key gives null from the map.
     */
    val languageNames = hashMapOf(
        1 to "en",
        2 to "ms",
        3 to "zh"
    )

    /**
     * Height of the default display in pixels, as filled in by Display.getSize.
     */
    private fun getScreenHeight(windowManager: WindowManager): Int {
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        return size.y
    }

    @JvmStatic
    fun cancelAllReminders(context: Context) {
        // cancelAllWork stops every unfinished WorkManager job of the app, not only reminder jobs.
        WorkManager.getInstance(context).cancelAllWork()
    }

    @JvmStatic
    fun cancelReminder(identifier: String, context: Context) {
        // Only work that was enqueued with this exact tag is cancelled.
        WorkManager.getInstance(context).cancelAllWorkByTag(identifier)
    }

    private fun flipBitmap(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val mat = Matrix()
        // A scale of -1 mirrors that axis. The true filter flag in createBitmap smooths the
        // result, which is a new bitmap of the same size.
        mat.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, mat, true)
    }

    private fun rotateBitmap(bitmap: Bitmap, degree: Float): Bitmap {
        val mat = Matrix()
        // For 90 or 270 degrees the output swaps its sides, so a 400x300 bitmap becomes 300x400.
        mat.postRotate(degree)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, mat, true)
    }

    /**
     * Convert a [SparseArray] to a regular [List]
     *
     * @return A regular [List] form of the [SparseArray], or null if it is null
     */
    fun <C> sparseArrayToList(sparseArray: SparseArray<C>?): List<C>? {
        if (sparseArray == null) return null
        val arrayList = ArrayList<C>(sparseArray.size())
        // valueAt walks the entries by index, which follows ascending key order, and the keys
        // themselves are dropped.
        for (i in 0 until sparseArray.size()) {
            arrayList.add(sparseArray.valueAt(i))
        }
        return arrayList
    }

    /**
     * Encode a [Bitmap] as JPEG into Base64-encoded image data.
     *
     * @param bitmap The [Bitmap] to be encoded.
     * @return Base64-encoded image data, as a [String].
     */
    fun encodeBitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOS = ByteArrayOutputStream()
        // Quality 100 keeps the most detail. JPEG has no alpha channel, and Base64.DEFAULT wraps
        // its output with line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS)
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT)
    }


    /**
     * MediaPlayer.create returns null when the sound can't be prepared, and the !! turns that into
     * a NullPointerException. The caller owns the returned player and must release it.
     */
    fun createFeedbackSound(c: Context, isCorrect: Boolean): MediaPlayer {
        if (isCorrect) {
            return MediaPlayer.create(c, RawIds.soundCorrect)!!
        } else {
            return MediaPlayer.create(c, RawIds.soundWrong)!!
        }
    }

    /**
     * Builds the dialog but does not show it, so the caller must call show(). The transparent
     * window background lets the footer layout's own shape show through.
     */
    fun createFeedbackDialog(c: Context, isCorrect: Boolean): Dialog {
        val binding = ItemFooterBinding.inflate(LayoutInflater.from(c))

        val dialog = Dialog(c)
        dialog.setContentView(binding.root)
        dialog.setTitle("Title")
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (isCorrect) {
            binding.title.text = c.getString(StringIds.feedbackCorrectTitle)
            binding.image.setImageResource(DrawableIds.feedbackCorrect)
        } else {
            binding.title.text = c.getString(StringIds.feedbackWrongTitle)
            binding.image.setImageResource(DrawableIds.feedbackWrong)
        }

        return dialog
    }

    /**
     * Each call decodes the chosen resource again into a new full-size bitmap.
     */
    fun getRandomImage(resource: Resources): Bitmap = BitmapFactory.decodeResource(resource, IMAGE_RES_IDS[Random().nextInt(IMAGE_RES_IDS.size)])

    /**
     * replace changes every "[NAME]" in the template. With the name "Sam", isParent false and
     * index 0, the result is "Sam, don't forget to answer your Quizora quiz!".
     */
    fun buildReminderMessage(name: String, isParent: Boolean): String {
        val messages = if (isParent) PARENT_MESSAGES else STUDENT_MESSAGES
        return messages[Random().nextInt(messages.size)].replace("[NAME]", name)
    }


    @Throws(IOException::class)
    fun correctOrientation(bitmap: Bitmap, path: String): Bitmap {
        // ExifInterface throws IOException when the file at path can't be read. A missing
        // orientation tag counts as ORIENTATION_NORMAL, so the input bitmap comes back as it is.
        val ei = ExifInterface(path)
        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

        // Only these five orientations change the bitmap; transpose, transverse and normal fall to
        // else and return the input unchanged.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 ->   rotateBitmap(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 ->  rotateBitmap(bitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 ->  rotateBitmap(bitmap, 270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL  -> flipBitmap(bitmap, true, false)
            ExifInterface.ORIENTATION_FLIP_VERTICAL ->   flipBitmap(bitmap, false, true)
            else -> bitmap
        }
    }

    fun fitLayoutToScreen(layout: LinearLayout, windowManager: WindowManager) {
        val rlParams = layout.layoutParams

        var statusBarHeight = 0
        // Looks up the framework's status bar height dimen; when it isn't found the id is 0 and
        // nothing is subtracted.
        val resourceId = layout.context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = layout.resources.getDimensionPixelSize(resourceId)
        }

        // The layout must already have layoutParams. A 2340-pixel display with a 63-pixel status
        // bar gives a height of 2277.
        rlParams.height = getScreenHeight(windowManager)
        rlParams.height = rlParams.height - statusBarHeight

        layout.layoutParams = rlParams
    }

    fun showToast(context: Context, message: String) {
        // Empty messages are ignored. The message shows as a short PdsSnackBar, not as an Android
        // Toast.
        if (message.isEmpty()) return
        PdsSnackBar.make(context, message, PdsSnackBar.Duration.SHORT).show()
    }

    fun parseDate(date: String): Date {
        // SimpleDateFormat uses the default locale and time zone and is lenient, so month 13 rolls
        // into the next year, and text after the day is ignored.
        val s: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        var d = Date()
        try {
            d = s.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return d
    }

    fun formatMonth(date: String): String {
        // Only the year-month prefix is read. The "MMM" output follows the default locale, so
        // month 03 gives "Mar" in English.
        val s: DateFormat = SimpleDateFormat("yyyy-MM")
        var d: Date? = null
        try {
            d = s.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return SimpleDateFormat("MMM").format(d)
    }

    fun formatDayMonth(date: String): String {
        // In an English locale, day 05 of month 03 comes out as "05 Mar".
        val s: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        var d: Date? = null
        try {
            d = s.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return SimpleDateFormat("dd MMM").format(d)
    }
}
