/*
 * Builds PermissionRequester objects for the notification, camera, microphone and external-storage
 * permissions on top of a FragmentHost. Each factory registers a result launcher when it is called
 * and keeps a mutable onGranted callback that both the launcher's result lambda and the returned
 * object capture, so a listener set later through setOnGranted is the one that runs.
 * requestPermission first asks the host whether a rationale should be shown and, if so, opens the
 * app-settings dialog. Otherwise, when the permission is missing, it shows a confirm dialog whose
 * primary button starts the system request, and the launcher's result decides between onGranted
 * and the settings dialog.
 */
package app.util2

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmParams
import app.host.FragmentHost
import com.prirevel.app.model.common.ImageParam
import com.prirevel.app.R
import pub.devrel.easypermissions.AppSettingsDialog

// Unwraps ContextWrappers until an AppCompatActivity is found.
private fun findActivity(context: Context): AppCompatActivity? = when (context) {
    is AppCompatActivity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}

// Shows the dialog that leads the user to the app's system settings.
private fun showSettingsDialog(context: Context) {
    // If no AppCompatActivity wraps the context, this returns silently and no settings dialog is
    // shown.
    val activity = findActivity(context) ?: return
    AppSettingsDialog.Builder(activity).build().show()
}

// == `POST_NOTIFICATIONS` ==
private fun requestNotification(host: FragmentHost, permissionLauncher: ActivityResultLauncher<String>, permission: String) {
    // Without a context nothing is built or shown, because the strings and the image size are all
    // read from it.
    val context = host.getContext() ?: return
    val dialog = ConfirmDialogFragment.newInstance(
        ConfirmParams(
            title = context.getString(R.string.title_notification_permission),
            content = context.getString(R.string.permission_dialog_body),
            primaryActionText = context.getString(R.string.ok_button_text),
            imageParam = ImageParam.ResDrawable(R.drawable.notification, context.resources.getDimensionPixelSize(R.dimen.confirm_dialog_large_image_size)),
            gravity = Gravity.CENTER
        )
    )
    // Only the primary button launches the system request. The secondary button just dismisses the
    // dialog, so declining changes nothing and no callback runs.
    dialog.setPrimaryClickListener { _ ->
        dialog.dismiss()
        permissionLauncher.launch(permission)
    }
    dialog.setSecondaryClickListener {
        dialog.dismiss()
    }
    // The fragment manager is looked up after the dialog and its listeners are built. If it is
    // null, the dialog is never shown.
    val fragmentManager = host.getSupportFragmentManager2() ?: return
    dialog.show(fragmentManager, null)
}

internal fun notificationPermissionRequester(host: FragmentHost): PermissionRequester {
    // Below API 33 this returns a requester that always reports granted and ignores its listener.
    // As a result, onGranted never fires on those versions.
    if (Build.VERSION.SDK_INT < 33) {
        return noPermissionRequester()
    }

    // Starts as a no-op. Because it is a captured var, it can be replaced after the launcher is
    // registered.
    var onGranted: (() -> Unit) = {}
    // A denied result does nothing here, unlike the camera and audio launchers, which open the
    // settings dialog on denial.
    val permissionLauncher = host.registerForResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) onGranted()
    }
    return object : PermissionRequester {
        override fun requestPermission() {
            val context = host.getContext() ?: return

            // The SDK check always passes here, since versions below 33 returned early. Once the
            // system reports that a rationale is due, the user is sent to app settings instead of
            // seeing the explain-and-request dialog.
            if (Build.VERSION.SDK_INT >= 23 && host.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showSettingsDialog(context)
                return
            }

            // If the permission is already granted, requestPermission does nothing and does not
            // call onGranted either.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                requestNotification(host, permissionLauncher, Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        override fun isGranted(): Boolean {
            // Without a context, this reports not granted.
            val context = host.getContext() ?: return false
            return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        }

        override fun setOnGranted(listener: () -> Unit) {
            onGranted = listener
        }
    }
}

// == `CAMERA` ==
private fun requestCamera(host: FragmentHost, permissionLauncher: ActivityResultLauncher<String>, permission: String) {
    val context = host.getContext() ?: return
    val dialog = ConfirmDialogFragment.newInstance(
        ConfirmParams(
            title = context.getString(R.string.title_camera_permission),
            content = context.getString(R.string.permission_dialog_body),
            primaryActionText = context.getString(R.string.ok_button_text),
            imageParam = ImageParam.ResDrawable(R.drawable.camera_permission_avatar, context.resources.getDimensionPixelSize(R.dimen.confirm_dialog_large_image_size)),
            gravity = Gravity.CENTER
        )
    )
    dialog.setPrimaryClickListener { _ ->
        dialog.dismiss()
        permissionLauncher.launch(permission)
    }
    dialog.setSecondaryClickListener {
        dialog.dismiss()
    }
    val fragmentManager = host.getSupportFragmentManager2() ?: return
    dialog.show(fragmentManager, null)
}

internal fun cameraPermissionRequester(host: FragmentHost): PermissionRequester {
    var onGranted: (() -> Unit) = {}
    // A denial opens the settings dialog. If the host has no context when the result arrives, the
    // lambda returns without doing anything.
    val permissionLauncher = host.registerForResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) onGranted()
        else showSettingsDialog(host.getContext() ?: return@registerForResult)
    }
    return object : PermissionRequester {
        override fun requestPermission() {
            val context = host.getContext() ?: return

            // On API 23 and above, a due rationale skips the request dialog and goes straight to
            // the settings dialog.
            if (Build.VERSION.SDK_INT >= 23 && host.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showSettingsDialog(context)
                return
            }

            // Only a denied state leads to the explain-and-request dialog, so calling this while
            // already granted does nothing.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                requestCamera(host, permissionLauncher, Manifest.permission.CAMERA)
            }
        }

        override fun isGranted(): Boolean {
            val context = host.getContext() ?: return false
            return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        }

        override fun setOnGranted(listener: () -> Unit) {
            onGranted = listener
        }
    }
}

// == `RECORD_AUDIO` ==
private fun requestAudio(host: FragmentHost, permissionLauncher: ActivityResultLauncher<String>, permission: String) {
    val context = host.getContext() ?: return
    val dialog = ConfirmDialogFragment.newInstance(
        ConfirmParams(
            title = context.getString(R.string.title_audio_permission),
            content = context.getString(R.string.permission_dialog_body),
            primaryActionText = context.getString(R.string.ok_button_text),
            imageParam = ImageParam.ResDrawable(R.drawable.record_audio_permission, context.resources.getDimensionPixelSize(R.dimen.confirm_dialog_large_image_size)),
            gravity = Gravity.CENTER
        )
    )
    dialog.setPrimaryClickListener { _ ->
        dialog.dismiss()
        permissionLauncher.launch(permission)
    }
    dialog.setSecondaryClickListener {
        dialog.dismiss()
    }
    val fragmentManager = host.getSupportFragmentManager2() ?: return
    dialog.show(fragmentManager, null)
}

internal fun audioPermissionRequester(host: FragmentHost): PermissionRequester {
    var onGranted: (() -> Unit) = {}
    // Same flow as camera: grant runs onGranted, and denial opens the settings dialog when a
    // context is available.
    val permissionLauncher = host.registerForResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) onGranted()
        else showSettingsDialog(host.getContext() ?: return@registerForResult)
    }
    return object : PermissionRequester {
        override fun requestPermission() {
            val context = host.getContext() ?: return

            // A due rationale for RECORD_AUDIO sends the user to app settings instead of the
            // request dialog.
            if (android.os.Build.VERSION.SDK_INT >= 23 && host.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                showSettingsDialog(context)
                return
            }

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                requestAudio(host, permissionLauncher, Manifest.permission.RECORD_AUDIO)
            }
        }

        override fun isGranted(): Boolean {
            val context = host.getContext() ?: return false
            return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        }

        override fun setOnGranted(listener: () -> Unit) {
            onGranted = listener
        }
    }
}

// == Read/write external storage ==
private fun requestStorage(host: FragmentHost, permissionLauncher: ActivityResultLauncher<Array<String>>, permission: Array<String>) {
    val context = host.getContext() ?: return
    val dialog = ConfirmDialogFragment.newInstance(
        ConfirmParams(
            title = context.getString(R.string.title_storage_permission),
            content = context.getString(R.string.permission_dialog_body),
            primaryActionText = context.getString(R.string.ok_button_text),
            imageParam = ImageParam.ResDrawable(R.drawable.storage_permission, context.resources.getDimensionPixelSize(R.dimen.confirm_dialog_large_image_size)),
            gravity = Gravity.CENTER
        )
    )
    dialog.setPrimaryClickListener { _ ->
        dialog.dismiss()
        permissionLauncher.launch(permission)
    }
    dialog.setSecondaryClickListener {
        dialog.dismiss()
    }
    val fragmentManager = host.getSupportFragmentManager2() ?: return
    dialog.show(fragmentManager, null)
}

internal fun storagePermissionRequester(host: FragmentHost): PermissionRequester {
    var onGranted: (() -> Unit) = {}
    // The order matters: index 0 is the write permission and index 1 is the read permission, and
    // the rationale check below reads them by index.
    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    // The lambda parameter shadows the outer array and here is the map of each permission to its
    // result. One false entry, such as write granted but read denied, opens settings. onGranted
    // runs only when every entry is true, so an empty map also counts as granted.
    val permissionLauncher = host.registerForResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val context = host.getContext() ?: return@registerForResult
        if (permissions.any { !it.value }) {
            showSettingsDialog(context)
        } else onGranted()
    }
    return object : PermissionRequester {
        override fun requestPermission() {
            val context = host.getContext() ?: return

            // Settings opens only when a rationale is due for both permissions. If only one is
            // due, the code falls through to the request dialog.
            if (android.os.Build.VERSION.SDK_INT >= 23 && host.shouldShowRequestPermissionRationale(permissions[0]) &&
                host.shouldShowRequestPermissionRationale(permissions[1])
            ) {
                showSettingsDialog(context)
                return
            }

            // This uses isGranted rather than a direct check, so on API 29 and above
            // requestPermission never shows a dialog and never calls onGranted.
            if (!isGranted()) {
                requestStorage(host, permissionLauncher, permissions)
            }
        }

        override fun isGranted(): Boolean {
            // From API 29 on, this reports granted without checking either permission.
            if (Build.VERSION.SDK_INT >= 29) return true
            return permissions.all {
                // Because all is inline, this return exits isGranted itself with false, not just
                // the lambda. The context is fetched again for each permission.
                val context = host.getContext() ?: return false
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, it)
            }
        }

        override fun setOnGranted(listener: () -> Unit) {
            onGranted = listener
        }
    }
}

/**
 * Used for notifications below API 33: it always reports granted, requesting does nothing, and any
 * listener is discarded.
 */
private fun noPermissionRequester() = object : PermissionRequester {
    override fun requestPermission() {
    }

    override fun isGranted() = true

    override fun setOnGranted(listener: () -> Unit) {
    }
}
