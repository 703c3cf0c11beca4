/*
 * Lets the user pick an app language from a list and then restarts the app in that language.
 * onCreate sets up a disabled Next button and a vertical list. When the presenter calls
 * showLanguages, the stored language is preselected, and Next becomes enabled only once a
 * different row is tapped. Tapping Next sends the adapter's selected language id to the presenter.
 * When showLanguageUpdated reports back, the id is mapped through AppHelper.languageNames, the
 * locale is set and the start intent is launched. recyclerView and btnNext are assigned in
 * onCreate, so they must be set before showLanguages or updateNextButton runs.
 */
package com.prirevel.app.ui.language

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LanguageAdapter
import app.language.LanguagePresenter
import app.language.LanguageView
import locale.LocaleManager
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui.GridSpacingItemDecoration
import app.util2.AppHelper
import com.prirevel.app.core.architecture.base.BaseActivity
import com.prirevel.app.model.Language

class LanguageActivity : BaseActivity<LanguagePresenter>(), LanguageView, View.OnClickListener
{
    
    lateinit var recyclerView: RecyclerView
    
    lateinit var btnNext: Button
    
    // Starts as an empty adapter, so onClick has something to query before showLanguages replaces
    // it.
    private var adapter: LanguageAdapter = LanguageAdapter(this, emptyList(), 0)
    
    // Stored language id from app settings. When it is null, tapping any row enables Next.
    private var selectedLanguageId: Int? = null
    
    // Row to preselect. It stays 0, the first row, when the stored id is null or does not match
    // any id in the list.
    private var userLanguageIndex: Int = 0
    
    // Finishing after launching the start intent removes this screen, so the relaunched app does
    // not return to it.
    private fun restartWithLanguage(language:String){
        LocaleManager.getInstance().setAppLanguage(this, language)
        startActivity(presenter.userUseCase.getStartIntent(this))
        finish()
    }
    
    // Next is only enabled when a language other than the current one is picked
    private fun handleItemClick(list: List<Language>, activity: LanguageActivity, position: Int): Unit{
        // Example: with a stored id of 3, tapping the row with id 3 disables Next, while tapping
        // the row with id 5 enables it.
        val language = list[position]
         val id = language.id
        val userId = activity.selectedLanguageId
        activity.updateNextButton(userId == null || id != userId)
    }
    
    fun updateNextButton(enabled: Boolean) {
        btnNext.setEnabled(enabled)
        
        // Clearing the tint lets the button's own background show. The disabled state tints it
        // with the btn_disabled colour instead.
        if (enabled) {
            btnNext.setBackgroundTintList(null)
        } else {
            btnNext.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(this, ViewIds.btn_disabled)
                )
            )
        }
    }
    
    override fun showLanguages(data: List<Language>)
    {
        val user = presenter.userRepository.getAppSettings();
        selectedLanguageId = user.languageId
        
        // Preselect the user's current language in the list
        if (user.languageId != null) {
            // Linear scan that stops at the first row whose id equals the stored id.
            for (i in data.indices) {
                
                val userId = user.languageId
                val languageId = data[i].id
                if (userId != null && userId == languageId) {
                    userLanguageIndex = i
                    break
                }
            }
            
        }
        
        adapter = LanguageAdapter(this, data,userLanguageIndex)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(GridSpacingItemDecoration(1, 32, true))
        
        // The adapter reports only a row position, which is looked up in the same data list given
        // to the adapter.
        adapter.setOnSelectedListener(fun(position: Int) {
            handleItemClick(data, this, position)
        })
    }
    
    override fun showLanguageUpdated(languageId: Int)
    {
       
        // If the id has no entry in languageNames, no restart happens, but the screen still
        // finishes.
        val language = AppHelper.languageNames[languageId]
        language?.let {
            restartWithLanguage(it)
        }
        
        finish()
    }
    
    override fun createPresenter(): LanguagePresenter= LanguagePresenter(this)
    
    override fun onClick(v: View)
    {
        
        // Nothing is sent to the presenter when the adapter has no selected language.
        if (v.id == ResourceIds.btnNext) {
          val currentLanguage =  adapter.getSelectedLanguage()
                currentLanguage?.let {
                    presenter.updateLanguage(it.id)
                
            }
            
        }
        
    }
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        
        setContentLayout(LayoutIds.a_language)
        
        btnNext = findViewById(ResourceIds.btnNext)
        // Starts disabled until a language other than the stored one is tapped.
        updateNextButton(false)
        btnNext.setOnClickListener(this)
        
        setToolbarTitle(getString(StringIds.lbl_languages))
        
        recyclerView = findViewById(ResourceIds.rvLanguages)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        
    }
}
