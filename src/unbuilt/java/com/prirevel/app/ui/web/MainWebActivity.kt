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
import util.audioPermissionRequester
import util.cameraPermissionRequester
import util.openUrl
import util.putIntentParam
import util.storagePermissionRequester
import webpage.ControllerContainer
import webpage.WebModel
import web.WebPageUrl
import app.ui.widget.ToolbarIconAction
import java.io.File
import java.net.URISyntaxException

/**
 * Экран веб-контента (основной WebView).
 */
class MainWebActivity : CoreActivity<ControllerContainer, WebModel> () {

    companion object {
        // Создаёт интент активити.
        fun createIntent(context: Context, param: WebPageUrl): Intent {
            return Intent(context, MainWebActivity::class.java).apply {
                putExtra("PARAM", param)
            }
        }
    }

    private lateinit var binding: BaseWebBinding

    private var reloadOnResume: Boolean = false

    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    // требуемые разрешения
    private val cameraPermission: PermissionRequester = this.cameraPermissionRequester()
    private val galleryPermission: PermissionRequester = this.storagePermissionRequester()
    private val storagePermission: PermissionRequester = this.audioPermissionRequester()

    // внутренние схемы, после открытия которых страница перезагружается при возврате на экран
    private val internalSchemes: Set<String> = setOf("prirevel://profile")

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) {
            viewModel.photoUri.f()?.let { uri ->
                fileChooserCallback?.onReceiveValue(arrayOf(uri))
                fileChooserCallback = null
            }
        }
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            fileChooserCallback?.onReceiveValue(arrayOf(uri))
            fileChooserCallback = null
        }
    }

    override fun initViews() {
        binding = inflateBinding(LayoutIds.base_web)
        binding.webModel = viewModel

        // Левая иконка тулбара закрывает экран
        toolbarWidget.leftIcons = listOf(ToolbarIconAction(
            DrawableIds.ic_back,
            onClick = { finish() }
        ))

        setupWebView()

        // Запрашиваем разрешения по очереди и перезагружаем страницу после выдачи каждого.
        requestPermissionAndReload()
    }

    private fun requestPermissionAndReload() {
        if (!cameraPermission.isGranted) {
            cameraPermission.onGranted = {
                requestPermissionAndReload()
                binding.mainWeb.reload()
            }
            cameraPermission.requestPermission()
        } else if (!storagePermission.isGranted) {
            storagePermission.onGranted = {
                requestPermissionAndReload()
                binding.mainWeb.reload()
            }
            storagePermission.requestPermission()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeValue(viewModel.pageUrl) { url ->
            binding.mainWeb.loadUrl(url)
        }
        observeValue(viewModel.pageTitle) { title ->
            setToolbarTitle(viewModel.pageTitle.f() ?: "Prirevel")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mainWeb.destroy()
    }

    override fun onResume() {
        super.onResume()
        // возврат из галереи/камеры
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = null

        if (reloadOnResume) {
            binding.mainWeb.reload()
            reloadOnResume = false
        }
    }

    private fun setupWebView() {
        binding.mainWeb.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                presenter.onTitleReceived(view.title)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                when {
                    // Ссылки YouTube внутри WebView не открываем.
                    url.startsWith("https://www.youtube.com/") || url.startsWith("http://www.youtube.com/") -> {
                        return true
                    }
                    // Нативный обработчик внешних ссылок.
                    url.startsWith("prirevel://external") -> {
                        val selectedUrl = request.url.getQueryParameter("url") ?: return true
                        coreActivity.openUrl(selectedUrl)
                        return true
                    }
                    // Нативный обработчик закрытия экрана.
                    url.startsWith("prirevel://close") -> {
                        request.finishWithParams()
                        return true
                    }
                    // Нативный обработчик внутренних схем.
                    url.startsWith("prirevel://") -> {
                        coreActivity.openUrl(url)
                        if (url in internalSchemes) {
                            reloadOnResume = true
                        }
                        return true
                    }
                    url.startsWith("intent") -> {
                        try {
                            val nextUrl = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                                .getStringExtra("browser_fallback_url") ?: return true

                            view.loadUrl(nextUrl)
                        } catch (e: URISyntaxException) {
                            return true
                        }

                        return true
                    }
                    else -> {
                        view.loadUrl(request.url.toString())
                        return true
                    }
                }
            }
        }

        binding.mainWeb.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) {
                // Все запрошенные страницей ресурсы выдаются без отображения диалога.
                request?.grant(request.resources)
            }

            // Показывает видео-UI в т.ч. для полноэкранного режима
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                binding.mainWeb.visibility = View.GONE
                toolbarWidget.visibility = View.GONE
                binding.frameLayout.visibility = View.VISIBLE

                // отображаем контент, который находится в переданном view
                binding.frameLayout.addView(view)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

                binding.mainWeb.visibility = View.VISIBLE
                toolbarWidget.visibility = View.VISIBLE
                binding.frameLayout.visibility = View.GONE
                binding.frameLayout.removeAllViews()
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                val fileProviderActionList = arrayOf<CharSequence>(
                    getString(StringIds.camera_data),
                    getString(StringIds.gallery_data)
                )

                AlertDialog.Builder(this@MainWebActivity).apply {
                    setOnCancelListener {
                        fileChooserCallback?.onReceiveValue(null)
                        fileChooserCallback = null
                    }
                    setTitle(getString(StringIds.select_source_data))
                    setItems(fileProviderActionList) { dialog, index ->
                        when (fileProviderActionList[index]) {
                            // Если выбрана камера, запускаем её
                            getString(StringIds.camera_data) -> {

                                if (!cameraPermission.isGranted) {
                                    cameraPermission.onGranted = { startCamera() }
                                    cameraPermission.requestPermission()
                                } else {
                                    startCamera()
                                }
                            }
                            // Если выбрана галерея, запускаем её
                            getString(StringIds.gallery_data) -> {

                                if (!galleryPermission.isGranted) {
                                    galleryPermission.onGranted = { startGallery() }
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

    private fun startCamera() {
        lifecycleScope.f {
            val photoFile = createTempImageUri()
            viewModel.photoUri.p(photoFile)
            cameraLauncher.launch(photoFile)
        }
    }

    private fun startGallery() {
        lifecycleScope.f {
            // Открываем выбор файла любого типа
            galleryLauncher.launch("*/*")
        }
    }

    override fun createPresenter(): ControllerContainer {
        return ControllerContainer(
            intent?.getParcelableExtra<WebPageUrl>("PARAM")!!,
            this
        )
    }
}
