package app.onlineclass.joinpin

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.barcode.scanner.BarcodeScanner
import app.barcode.scanner.rememberBarcodeScannerState
import app.util2.PermissionRequester
import app.resources2.AppSizes
import app.resources2.StringIds
import androidx.compose.runtime.MutableState
import app.ui.otp.PinInput
import app.ui.widget.SpacerVertical
import app.ui.widget.SwitchTab
import core.ui.button.CoreButton
import kotlinx.coroutines.launch

/**
 * No-op default so JoinClassPinScreen can be composed without a click handler.
 */
private fun emptyAction() {}

private fun ignoreInput(it: String) {}

@Composable
private fun JoinClassPinScreen(
    pin: String = "",
    onClick: () -> Unit = ::emptyAction,
    onPinChange: (String) -> Unit = ::ignoreInput
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSizes.size16)
            .padding(top = AppSizes.size8, bottom = AppSizes.size16)
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(StringIds.join_class_pin_hint), style = MaterialTheme.typography.bodyMedium)
        SpacerVertical(AppSizes.size8)
        PinInput(
            modifier = Modifier.fillMaxWidth(),
            pinLength = 6,
            value = pin,
            onValueChanged = onPinChange
        )
        SpacerVertical(AppSizes.size16)
        CoreButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = stringResource(StringIds.join_class_pin_button))
        }
    }
}

/**
 * Composable that switches between Manual PIN entry and barcode scan flows with swipe gestures.
 * Handles pager state, permission-aware scanner activation, and cleanup when the scanner
 * leaves the screen. Permission requester is optional.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Screen(
    pin: String,
    onClick: () -> Unit,
    onPinChange: (String) -> Unit,
    permissionRequester: PermissionRequester? = null
) {
    Surface{
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(AppSizes.size16),
        ){
            SpacerVertical(1.dp)
            // Page count is 2. Page indices must match the order of the tabs list: 0 is PIN entry,
            // 1 is scan.
            val pagerState = rememberPagerState {
                2
            }
            val scope = rememberCoroutineScope()

            // selectedIndex follows the pager, so swipes also move the tab highlight.
            SwitchTab(
                selectedIndex = pagerState.currentPage,
                items = listOf(
                    stringResource(StringIds.join_class_pin_tab),
                    stringResource(StringIds.join_class_scan_tab)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                onTabSelected = { index ->
                    scope.launch {
                        // A tab tap only animates the pager; the tab highlight updates through
                        // currentPage.
                        pagerState.animateScrollToPage(index)
                    }
                },
            )

            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f).clipToBounds(),
                verticalAlignment = Alignment.Top,
            ) { page ->
                when (page) {
                    0 -> {
                        JoinClassPinScreen(
                            pin = pin,
                            onClick = onClick,
                            onPinChange = onPinChange
                        )
                    }
                    1 -> {
                        val barcodeState = rememberBarcodeScannerState(
                            onGotText = { scannedUri ->
                                val uri = Uri.parse(scannedUri) ?: return@rememberBarcodeScannerState
                                val id = uri.getQueryParameter("class")
                                if (!id.isNullOrEmpty()) {
                                    // The class id from the scanned link replaces the typed PIN. A
                                    // link without a non-empty "class" query parameter is ignored
                                    // and the scanner page stays open.
                                    scope.launch {
                                        // animateScrollToPage suspends until the scroll ends, so
                                        // the PIN changes and onClick runs only once the PIN page
                                        // is placed again (its focused field, kept composed off
                                        // screen, may not bring itself into view before). If the
                                        // scroll is cancelled, both are skipped.
                                        pagerState.animateScrollToPage(0)
                                        onPinChange(id)
                                        onClick()
                                    }
                                }
                            }
                        )
                        // Gate camera permission on the scanner tab depending on availability of a requester.
                        LaunchedEffect(pagerState.currentPage) {
                            // Both effects are keyed on currentPage, so they rerun on every page
                            // change, whether from a swipe or a tab tap.
                            if (pagerState.currentPage == 1) {
                                // With no requester, the else branch's safe calls do nothing, so
                                // scanning stays off.
                                if (permissionRequester != null && permissionRequester.isGranted()) {
                                    barcodeState.setScanningEnabled(true)
                                } else {
                                    // Request the permission and enable scanning on grant.
                                    permissionRequester?.requestPermission()
                                    // Scanning is enabled only from the grant callback, not right
                                    // after the request.
                                    permissionRequester?.setOnGranted { barcodeState.setScanningEnabled(true) }
                                }
                            }
                        }
                        BarcodeScanner(
                            state = barcodeState,
                            modifier = Modifier.fillMaxSize()
                        )
                        // Clean up the scanner when leaving its tab.
                        LaunchedEffect(pagerState.currentPage) {
                            // The pager can keep this page composed while a neighbour is current,
                            // so the scanner is cleaned whenever another page becomes current.
                            if (pagerState.currentPage != 1) {
                                barcodeState.clean(false)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The join-by-PIN screen bound to [pinInput]: typing or scanning updates it, and the join button
 * (or a successful scan) submits its value through [onSubmitPin]. [viewModelHolder] asks for the
 * camera permission when the scan tab opens. [onScanAgain] is the caller's reset for a new try.
 */
@Composable
fun showJoinClassPinWithState(
    pinInput: MutableState<String>,
    onScanAgain: () -> Unit,
    onSubmitPin: (String) -> Unit,
    viewModelHolder: PermissionRequester?,
) {
    Screen(
        pin = pinInput.value,
        onClick = { onSubmitPin(pinInput.value) },
        onPinChange = { pinInput.value = it },
        permissionRequester = viewModelHolder
    )
}
