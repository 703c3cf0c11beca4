package com.prirevel.app.core.architecture

import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner

// CoreView -> the UI contract shared by the BottomSheet and dialog bases.
interface CoreView {

    fun getCoreViewContext(): Context
    fun getViewModelStoreOwner(): ViewModelStoreOwner

    /**
     * Does nothing by default; views that show progress override it.
     */
    fun setLoading(isLoading: Boolean) {}
}
