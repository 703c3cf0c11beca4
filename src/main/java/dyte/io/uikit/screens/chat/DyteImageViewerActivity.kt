/*
 * Shows one image, loaded from a URL, in its own screen with a close button. createIntent stores
 * the URL as the "image_url" extra. onCreate reads it back through readImageUrl, builds a Coil
 * request aimed at the image view, and enqueues it. The close button finishes the activity.
 */
package dyte.io.uikit.screens.chat

import res.DyteIds
import res.DyteLayouts
import coil.request.ImageRequest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import coil.Coil

class DyteImageViewerActivity : AppCompatActivity() {
    companion object ImageViewerLauncher {
        fun createIntent(context: Context, imageUrl: String): Intent =
            Intent(context, DyteImageViewerActivity::class.java).apply {
                putExtra("image_url", imageUrl)
            }

        /**
         * Throws when the intent has no extras or no "image_url" string, so starting this activity
         * without createIntent crashes in onCreate.
         */
        private fun Intent.readImageUrl() = extras?.getString("image_url")
            ?: throw IllegalStateException("Image URL must be passed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(DyteLayouts.activity_image_viewer)

        val imageView: ImageView = findViewById(DyteIds.image_viewer_image_view)
        val imageUrl = intent.readImageUrl()

        val request = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .build()
        // enqueue returns at once and the image shows up when the load finishes.
        Coil.imageLoader(imageView.context).enqueue(request)

        findViewById<AppCompatImageButton>(DyteIds.image_viewer_close_button).setOnClickListener(::closeViewer)
    }

    private fun closeViewer(view: View) {
        finish()
    }
}
