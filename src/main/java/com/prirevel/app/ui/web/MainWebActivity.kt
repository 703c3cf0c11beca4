package com.prirevel.app.ui.web

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.prirevel.app.core.architecture.CoreActivity
import app.databinding2.BaseWebBinding
import app.res2.LayoutIds
import app.navigation.QueryParams
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.util2.PermissionRequester
import app.util2.audioPermissionRequester
import app.util2.cameraPermissionRequester
import app.util2.openUrl
import app.util2.putIntentParam
import app.util2.storagePermissionRequester
import mainweb.MainWebPresenter
import web.WebModel
import kotlinx.coroutines.launch
import web.WebPageUrl
import app.ui.widget.ToolbarIconAction
import java.io.File
import java.net.URISyntaxException

/**
 * Экран веб-контента (основной WebView).
 */
class MainWebActivity : CoreActivity<MainWebPresenter, WebModel> () {

    companion object {
        // Создаёт интент активити.
        fun createIntent(context: Context, param: WebPageUrl): Intent {
            return Intent(context, MainWebActivity::class.java).apply {
                putExtra("PARAM", param)
            }
        }
    }

    private lateinit var binding: BaseWebBinding

    /**
     * Set when a URL from internalSchemes is opened; the next onResume reloads the page once and
     * clears it.
     */
    private var reloadOnResume: Boolean = false

    /**
     * Callback that WebView passes to onShowFileChooser, kept until it is answered with a picked
     * URI or null; every shown path that answers it sets it back to null.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    // разрешение, запрошенное из диалога выбора файла
    private var chooserPermission: PermissionRequester? = null

    // требуемые разрешения
    private val cameraPermission: PermissionRequester = cameraPermissionRequester(this)
    private val galleryPermission: PermissionRequester = storagePermissionRequester(this)
    /**
     * storagePermission is the second step of requestPermissionAndReload, while galleryPermission
     * is only requested from the file chooser dialog.
     */
    private val storagePermission: PermissionRequester = audioPermissionRequester(this)

    // внутренние схемы, после открытия которых страница перезагружается при возврате на экран
    private val internalSchemes: Set<String> = setOf("prirevel://profile")

    /**
     * TakePicture only reports success; the image was written to the URI that startCamera stored
     * in viewModel.photoUri. On cancel or failure the callback stays set, and onResume answers it
     * with null.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) {
            viewModel.photoUri.value?.let { uri ->
                fileChooserCallback?.onReceiveValue(arrayOf(uri))
                fileChooserCallback = null
            }
        }
    }

    /**
     * GetContent returns null when the user backs out; the callback then stays set, and onResume,
     * which runs after the result is delivered, answers it with null.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            fileChooserCallback?.onReceiveValue(arrayOf(uri))
            fileChooserCallback = null
        }
    }

    /**
     * binding must be inflated first, because setupWebView and the permission chain both use
     * binding.webWidget.
     */
    override fun initViews() {
        binding = inflateBinding(LayoutIds.base_web)
        binding.setWebModel(viewModel)

        // Левая иконка тулбара закрывает экран
        toolbarWidget.leftIcons = listOf(ToolbarIconAction(
            DrawableIds.back,
            onClick = { finish() }
        ))

        setupWebView()

        // Запрашиваем разрешения по очереди и перезагружаем страницу после выдачи каждого.
        requestPermissionAndReload()
    }

    /**
     * Asks for one missing permission at a time: camera first, then storagePermission. Each grant
     * callback re-enters this method to ask for the next permission and reloads the page. When
     * both are granted it does nothing, and when a request is not granted nothing further is asked
     * here.
     */
    private fun requestPermissionAndReload() {
        if (!cameraPermission.isGranted()) {
            cameraPermission.setOnGranted {
                requestPermissionAndReload()
                binding.webWidget.reload()
            }
            cameraPermission.requestPermission()
        } else if (!storagePermission.isGranted()) {
            storagePermission.setOnGranted {
                requestPermissionAndReload()
                binding.webWidget.reload()
            }
            storagePermission.requestPermission()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each new pageUrl value is loaded into the WebView.
        observeValue(viewModel.pageUrl) { url ->
            binding.webWidget.loadUrl(url)
        }
        // Reads the current pageTitle rather than the emitted value, and a null title shows
        // "Prirevel".
        observeValue(viewModel.pageTitle) { title ->
            setToolbarTitle(viewModel.pageTitle.value ?: "Prirevel")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super.onDestroy, together with the screen.
        binding.webWidget.destroy()
    }

    override fun onResume() {
        super.onResume()
        // возврат из галереи/камеры
        val pendingPermission = chooserPermission
        chooserPermission = null
        // Activity results arrive before onResume, so a successful camera or gallery pick has
        // already answered and cleared the callback. A callback still pending here is answered
        // with null, unless chooserPermission is set and granted, meaning the camera or gallery is
        // about to start. Clearing chooserPermission means that the resume after that launch
        // answers a cancelled pick with null.
        if (pendingPermission == null || !pendingPermission.isGranted()) {
            fileChooserCallback?.onReceiveValue(null)
            fileChooserCallback = null
        }

        if (reloadOnResume) {
            binding.webWidget.reload()
            reloadOnResume = false
        }
    }

    private fun setupWebView() {
        binding.webWidget.webViewClient = object : WebViewClient() {
            // Passes the finished page's title to the presenter.
            override fun onPageFinished(view: WebView, url: String) {
                presenter.onTitleReceived(view.title)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                when {
                    // Ссылки YouTube внутри WebView не открываем.
                    url.startsWith("https://www.youtube.com/") || url.startsWith("http://www.youtube.com/") -> {
                        // YouTube links are consumed and nothing is opened.
                        return true
                    }
                    // Нативный обработчик внешних ссылок.
                    url.startsWith("prirevel://external") -> {
                        val selectedUrl = request.url.getQueryParameter("url") ?: return true
                        openUrl(this@MainWebActivity, selectedUrl)
                        return true
                    }
                    // Нативный обработчик закрытия экрана.
                    url.startsWith("prirevel://close") -> {
                        // Closes the screen and returns the link's query parameters (see
                        // finishWithParams).
                        request.finishWithParams()
                        return true
                    }
                    // Нативный обработчик внутренних схем.
                    url.startsWith("prirevel://") -> {
                        openUrl(this@MainWebActivity, url)
                        if (url in internalSchemes) {
                            reloadOnResume = true
                        }
                        return true
                    }
                    url.startsWith("intent") -> {
                        try {
                            // Parses an intent: URI and follows only its browser_fallback_url
                            // extra inside this WebView; a missing extra or a malformed URI leaves
                            // the page where it is.
                            val nextUrl = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                                .getStringExtra("browser_fallback_url") ?: return true

                            view.loadUrl(nextUrl)
                        } catch (e: URISyntaxException) {
                            return true
                        }

                        return true
                    }
                    else -> {
                        // Any other URL is loaded explicitly into the same WebView.
                        view.loadUrl(request.url.toString())
                        return true
                    }
                }
            }
        }

        binding.webWidget.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) {
                // Shows the requesting origin and its resource list. OK grants every requested
                // resource, while Cancel or dismissing the dialog denies the request.
                if (request == null) return
                // Запрошенные страницей ресурсы выдаются только после подтверждения пользователем.
                AlertDialog.Builder(this@MainWebActivity)
                    .setMessage("${request.origin}\n${request.resources.joinToString("\n")}")
                    .setPositiveButton(android.R.string.ok) { _, _ -> request.grant(request.resources) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> request.deny() }
                    .setOnCancelListener { request.deny() }
                    .show()
            }

            // Показывает видео-UI в т.ч. для полноэкранного режима
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                // Switches to landscape and hides the WebView and toolbar, letting container show
                // the full-screen view that WebView supplies.
                super.onShowCustomView(view, callback)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                binding.webWidget.visibility = View.GONE
                toolbarWidget.visibility = View.GONE
                binding.container.visibility = View.VISIBLE

                // отображаем контент, который находится в переданном view
                binding.container.addView(view)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                // Reverses onShowCustomView: orientation goes back to unspecified, the WebView and
                // toolbar return, and the custom view is removed from container.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

                binding.webWidget.visibility = View.VISIBLE
                toolbarWidget.visibility = View.VISIBLE
                binding.container.visibility = View.GONE
                binding.container.removeAllViews()
            }

            // Returning true tells WebView the request is handled. The callback is stored right
            // after show(), and the dialog listeners fire only on later user input, so they find
            // it set.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                val fileProviderActionList = arrayOf<CharSequence>(
                    getString(StringIds.takePhoto),
                    getString(StringIds.chooseFromGallery)
                )

                AlertDialog.Builder(this@MainWebActivity).apply {
                    setOnCancelListener {
                        fileChooserCallback?.onReceiveValue(null)
                        fileChooserCallback = null
                    }
                    setTitle(getString(StringIds.imageSourceTitle))
                    // Items are matched by their text. When a permission is missing,
                    // chooserPermission records which one was requested, so onResume keeps the
                    // callback once it is granted.
                    setItems(fileProviderActionList) { dialog, index ->
                        when (fileProviderActionList[index]) {
                            // Если выбрана камера, запускаем её
                            getString(StringIds.takePhoto) -> {

                                if (!cameraPermission.isGranted()) {
                                    chooserPermission = cameraPermission
                                    cameraPermission.setOnGranted { startCamera() }
                                    cameraPermission.requestPermission()
                                } else {
                                    startCamera()
                                }
                            }
                            // Если выбрана галерея, запускаем её
                            getString(StringIds.chooseFromGallery) -> {

                                if (!galleryPermission.isGranted()) {
                                    chooserPermission = galleryPermission
                                    galleryPermission.setOnGranted { startGallery() }
                                    galleryPermission.requestPermission()
                                } else {
                                    startGallery()
                                }

                            }
                        }
                    }
                }.show()

                fileChooserCallback = filePathCallback
                return true
            }
        }
    }

    /**
     * Creates an empty .png temp file in cacheDir and exposes it through FileProvider; the
     * authority string must match a provider declared for the app, or getUriForFile throws.
     */
    private fun createTempImageUri(): Uri {
        // Назначаем URI для передачи в запущенное Activity
        val tmpFile = File.createTempFile(
            "tmp_image_file",
            ".png",
            cacheDir
        ).apply {
            createNewFile()
            deleteOnExit()
        }
        return FileProvider.getUriForFile(applicationContext, "com.prirevel.app.provider", tmpFile)
    }

    private fun WebResourceRequest.finishWithParams() {
        val params = mutableMapOf<String, String>()
        url.queryParameterNames.forEach { paramName ->
            val paramValue = url.getQueryParameter(paramName)
            if (paramValue != null) {
                params[paramName] = paramValue
            }
        }

        val result = Intent()
        result.putIntentParam(QueryParams(params))

        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * The URI is saved to viewModel.photoUri before the launch, because cameraLauncher's result
     * only says whether a photo was taken.
     */
    private fun startCamera() {
        lifecycleScope.launch {
            val photoFile = createTempImageUri()
            viewModel.photoUri.postValue(photoFile)
            cameraLauncher.launch(photoFile)
        }
    }

    /**
     * The picked URI comes back in galleryLauncher.
     */
    private fun startGallery() {
        lifecycleScope.launch {
            // Открываем выбор файла любого типа
            galleryLauncher.launch("*/*")
        }
    }

    /**
     * Throws if the activity was started without the "PARAM" extra written by createIntent.
     */
    override fun createPresenter(): MainWebPresenter {
        return MainWebPresenter(
            intent?.getParcelableExtra<WebPageUrl>("PARAM")!!,
            this
        )
    }
}
