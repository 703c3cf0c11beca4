/*
 * Base activity that opens the "my_preferences" shared-preferences file in onCreate and keeps one
 * editor for subclasses to use.
 */
package com.prirevel.app.utils

import Tk.e_2
import network.ApiRequest
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

@e_2
open class LegacyBaseActivity: AppCompatActivity() {
    companion object

    lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    /**
     * Nothing here assigns errorListener, so reading it before a subclass sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var errorListener : ApiRequest.ErrorListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = applicationContext.getSharedPreferences("my_preferences", Context.MODE_MULTI_PROCESS)
        editor = sharedPreferences.edit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
