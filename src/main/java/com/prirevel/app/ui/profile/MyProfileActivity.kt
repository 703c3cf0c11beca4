/*
 * Hosts the profile editing screen: a data-bound layout wraps a Compose form whose callbacks
 * forward each edit, picker choice, save and delete request to the presenter. The profile image
 * flow runs from a badge click through a camera permission gate and a camera-or-gallery choice to
 * a size check and upload. Between launching the camera and getting its result, viewModel.photoUri
 * holds the target URI, because the camera contract only reports success. When the base class
 * delivers the update success event, the activity returns RESULT_OK and finishes.
 */
package com.prirevel.app.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.resources2.DrawableIds as ImageIds
import app.res2.LayoutIds
import app.databinding2.ComposeImageBinding
import com.google.android.material.snackbar.Snackbar
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.web.MainWebActivity
import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmParams
import app.resources2.ColorIds
import app.resources2.coreAppTheme
import app.resources2.DimenIds
import app.resources2.DrawableIds
import app.resources2.StringIds
import com.prirevel.app.model.common.ImageParam as DialogImage
import misc.FileUtils
import app.ui.profile.MyProfilePresenter
import app.ui.profile.ProfileFormViewModel
import app.ui.profile.ProfileFormWidget as ProfileFormWidgetContent
import subscription.screens.SubscriptionScreenFactory
import app.util2.AppHelper
import app.util2.PermissionRequester
import app.util2.cameraPermissionRequester
import web.WebPageUrl
import java.io.File
import java.io.IOException

/**
 * The presenter comes from createPresenter; viewModel, inflateBinding, observeValue and self() are
 * used from CoreActivity.
 */
class MyProfileActivity : CoreActivity<MyProfilePresenter, ProfileFormViewModel>() {
    private lateinit var binding: ComposeImageBinding
    /**
     * It is created at construction time, like the two launchers below, so its registration
     * happens before the activity starts.
     */
    private val pendingActionGate: PermissionRequester = cameraPermissionRequester(this)

    /**
     * The !! makes this throw a NullPointerException if isPremium has no value yet.
     */
    private val isPremiumUser: Boolean
        get() = viewModel.isPremium.value!!

    /**
     * The callback receives only a Boolean, so the URI of the written photo is read back from
     * viewModel.photoUri, which selectImage sets before launching.
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { pictureWasTaken ->
            if (pictureWasTaken) {
                val uri = viewModel.photoUri.value
                if (uri != null) handleSelectedImage(uri)
            }
        }

    /**
     * GetContent hands back null when the user backs out, and that case is ignored.
     */
    private val pickImageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) handleSelectedImage(uri)
        }

    /**
     * binding is assigned first because the helpers below all dereference it.
     */
    override fun initViews() {
        binding = inflateBinding(LayoutIds.activityMyProfile)
        binding.setModel(viewModel)
        setToolbarTitle(getString(StringIds.myProfile))
        bindClickListeners()
        bindUpgradeButton()
        initView()
    }

    private fun bindClickListeners() {
        binding.imageView.setOnClickListener { openMainWeb() }
        // A tap on the badge opens the source chooser only once pendingActionGate reports the
        // permission as granted.
        binding.badgeImage.setOnClickListener { runAfterLogin { selectImage() } }
    }

    private fun bindUpgradeButton() {
        // This is read once at setup: if saving later changes, the root click listener is neither
        // added nor removed.
        if (!viewModel.saving.value!!) {
            binding.rootLayout.setOnClickListener { openMainWeb() }
        }
    }

    private fun initView() {
        binding.composeView.setContent {
            coreAppTheme {
                // The lambdas are positional, so their order must match ProfileFormWidget's
                // parameter list; three slots receive empty handlers and do nothing.
                ProfileFormWidgetContent(
                    viewModel,
                    { presenter.onFirstNameChanged(it) },
                    { presenter.onLastNameChanged(it) },
                    { presenter.onAddressChanged(it) },
                    { presenter.onCountryChanged(it) },
                    { presenter.onCityChanged(it) },
                    { presenter.onBirthDayChanged(it) },
                    { presenter.onZipChanged(it) },
                    { presenter.onPostcodeChanged(it) },
                    {},
                    {},
                    {},
                    {
                        // Opens a list picker with presenter.getStateOptions(), and the chosen
                        // item goes to presenter.onStateChanged.
                        SubscriptionScreenFactory.createListScreen(
                            resources.getString(StringIds.stateSelectionTitle),
                            "",
                            resources.getString(StringIds.stateSelectionLabel),
                            presenter.getStateOptions(),
                            { presenter.onStateChanged(it) },
                        ).show(supportFragmentManager, null)
                    },
                    {
                        // The options come from presenter.getCountyOptions() and the choice goes
                        // to presenter.onSelectGender.
                        SubscriptionScreenFactory.createListScreen(
                            resources.getString(StringIds.genderSelectionTitle),
                            "",
                            resources.getString(StringIds.genderSelectionLabel),
                            presenter.getCountyOptions(),
                            { presenter.onSelectGender(it) },
                        ).show(supportFragmentManager, null)
                    },
                    {
                        // The search screen queries presenter.schoolSearchService, and the picked
                        // entry is passed to presenter.onSelectState.
                        SubscriptionScreenFactory.createSearchScreen(
                            getString(StringIds.schoolSearchTitle),
                            "",
                            resources.getString(StringIds.schoolSearchLabel),
                            presenter.schoolSearchService,
                            { school -> presenter.onSelectState(school) },
                        ).show(supportFragmentManager, null)
                    },
                    {
                        // The confirmation dialog appears only through the callback
                        // validateAndSave invokes; the save itself happens in showUpdateDialog's
                        // primary button.
                        presenter.validateAndSave {
                            showUpdateDialog()
                        }
                    },
                    {
                        // The first handler just closes the dialog, while the second deletes the
                        // account and dismisses only when deleteAccount calls back.
                        buildProfileDialog({ dialog: ConfirmDialogFragment ->
                            dialog.dismiss()
                        }, { dialog: ConfirmDialogFragment ->
                            presenter.deleteAccount {
                                dialog.dismiss()
                            }
                        }).show(supportFragmentManager, null)
                    },
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every new isPremium value swaps the root background.
        observeValue(viewModel.isPremium) { applyPremiumBackground(it) }
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)
        // The event key is matched as a literal string, so any other key is passed only to the
        // base handler.
        if (eventKey == "EVENT_UPDATE_SUCCESS") {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Premium users get a drawable background, and everyone else gets a plain color resource.
     */
    private fun applyPremiumBackground(isPremium: Boolean) {
        if (isPremium) {
            binding.rootLayout.setBackgroundResource(DrawableIds.premiumBackground)
        } else {
            binding.rootLayout.setBackgroundColor(ContextCompat.getColor(this, ColorIds.defaultBackground))
        }
    }

    private fun openMainWeb() {
        // While saved is false the tap does nothing, and !! throws if saved holds no value.
        if (!viewModel.saved.value!!) return
        // The current search text is wrapped in WebPageUrl and handed to the web activity.
        startActivity(MainWebActivity.createIntent(self(), WebPageUrl(viewModel.searchText.value)))
    }

    /**
     * If the permission is already granted, action runs at once; otherwise it is stored as the
     * grant callback and a request is started, so it runs only after the user allows it.
     */
    private fun runAfterLogin(action: () -> Unit) {
        if (pendingActionGate.isGranted()) {
            action()
        } else {
            pendingActionGate.setOnGranted(action)
            pendingActionGate.requestPermission()
        }
    }

    private fun selectImage() {
        if (!viewModel.saved.value!!) return
        // Non-premium users never see the chooser and are sent to presenter.openExternalLink()
        // instead.
        if (isPremiumUser) {
            val options = arrayOf<CharSequence>(getString(StringIds.takePhoto), getString(StringIds.chooseFromGallery))
            AlertDialog.Builder(this).apply {
                setTitle(getString(StringIds.imageSourceTitle))
                setItems(options) { _, which ->
                    when {
                        // The choice is found by comparing the tapped label with the resource
                        // string, not by index.
                        options[which] == getString(StringIds.takePhoto) -> {
                            // launchWhenStarted defers the block until the lifecycle is at least
                            // STARTED.
                            lifecycleScope.launchWhenStarted {
                                val imageUri = createTempImageUri()
                                // The URI is stored before launching, because the TakePicture
                                // callback has no other way to learn it.
                                viewModel.photoUri.value = imageUri
                                takePictureLauncher.launch(imageUri)
                            }
                        }
                        options[which] == getString(StringIds.chooseFromGallery) -> {
                            pickImageLauncher.launch("image/*")
                        }
                    }
                }
                show()
            }
        } else {
            presenter.openExternalLink()
        }
    }

    private fun showUpdateDialog() {
        ConfirmDialogFragment.newInstance(
            ConfirmParams(
                title = getString(StringIds.updateProfileTitle),
                content = getString(StringIds.updateProfileMessage, viewModel.dob),
                primaryActionText = getString(StringIds.updateProfileConfirm),
                secondaryActionText = getString(StringIds.updateProfileCancel),
                imageParam = DialogImage.ResDrawable(
                    drawableRes = ImageIds.updateProfileImage,
                    size = resources.getDimensionPixelSize(DimenIds.dialogImageHeight)
                ),
                gravity = 1,
            )
        ).apply {
            // Only this button calls updateProfile, and success later arrives as the event handled
            // in handleEvent.
            setPrimaryClickListener {
                presenter.updateProfile()
                dismiss()
            }
            setSecondaryClickListener { dismiss() }
            show(supportFragmentManager, null)
        }
    }

    override fun createPresenter(): MyProfilePresenter = MyProfilePresenter(this)

    private fun handleSelectedImage(dataUri: Uri) {
        viewModel.photoUri.value = dataUri
        // The value is read back from the view model, and the method quits if it is null.
        val imageUri = viewModel.photoUri.value ?: return
        try {
            // use closes the input stream even when decoding throws.
            val bitmap = self().contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it) }
            // If getFileSize returns more than 5, the upload is skipped and a snackbar offers to
            // open an external page instead.
            if (FileUtils.getFileSize(imageUri, contentResolver) > 5) {
                Snackbar.make(binding.root, "File size should be <=5 MB,to reduce size", Snackbar.LENGTH_LONG).apply {
                    setAction("Click Here") {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.aconvert.com/")))
                    }
                    show()
                }
            } else {
                // No upload happens when getFilePath returns null; otherwise the bitmap is
                // corrected for orientation using that path before upload.
                FileUtils.getFilePath(imageUri, this@MyProfileActivity)?.let {
                    presenter.uploadImage(AppHelper.correctOrientation(bitmap, it))
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun createTempImageUri(): Uri {
        // createTempFile already creates a uniquely named empty file in cacheDir, so createNewFile
        // returns false here, and deleteOnExit only applies when the JVM exits.
        val image = File.createTempFile("tmp_image_file", ".png", cacheDir).apply {
            createNewFile()
            deleteOnExit()
        }
        // The authority must match a FileProvider the app declares; getUriForFile throws
        // IllegalArgumentException if cacheDir isn't among its paths.
        return FileProvider.getUriForFile(applicationContext, "com.prirevel.app.provider", image)
    }

    /**
     * ConfirmParams gets its values positionally: title, message, then the cancel label and the
     * confirm label.
     */
    private fun buildProfileDialog(
        onPrimaryActionClicked: (ConfirmDialogFragment) -> Unit,
        onSecondaryActionClicked: (ConfirmDialogFragment) -> Unit,
    ): ConfirmDialogFragment =
        ConfirmDialogFragment.newInstance(
            ConfirmParams(
                getString(StringIds.deleteAccountTitle),
                getString(StringIds.deleteAccountMessage),
                self().getString(StringIds.deleteAccountCancel),
                self().getString(StringIds.deleteAccountConfirm),
            )
        ).apply {
            setPrimaryClickListener(onPrimaryActionClicked)
            setSecondaryClickListener(onSecondaryActionClicked)
            // With cancelling off, back presses and outside taps can't close it, so the two button
            // handlers decide when it is dismissed.
            isCancelable = false
        }

    companion object {
        /**
         * No extras are put on the intent; the screen loads its data through the presenter and
         * view model.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, MyProfileActivity::class.java)
    }
}
