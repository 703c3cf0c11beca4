/*
 * Hosts the payment history screen. The activity reads PremiumScreenParams from its launching
 * intent, inflates a plain frame container, sets the toolbar title and puts a
 * PaymentHistoryFragment built from those same params into the frame. Callers build the launching
 * intent with createIntent, which stores the params where the activity's param provider reads them
 * back.
 */
package com.prirevel.app.ui.payment.history

import android.content.Context
import android.content.Intent
import androidx.fragment.app.commit
import app.databinding2.FrameContainerBinding
import app.premium.PremiumScreenParams
import app.util2.activityParamProvider
import app.util2.putIntentParam
import com.prirevel.app.R
import com.prirevel.app.core.architecture.CoreActivity
import viewmodel.CoreViewModel
import viewmodel.CoreViewModelFactory

class PaymentHistoryActivity : CoreActivity<CoreViewModelFactory, CoreViewModel>() {

    private val param by activityParamProvider<PremiumScreenParams>()

    lateinit var binding: FrameContainerBinding

    override fun initViews() {
        binding = inflateBinding(R.layout.activity_fragment_container)
        setToolbarTitle(resources.getString(R.string.menu_payment_store))
        showHistoryFragment()
    }

    private fun showHistoryFragment() {
        supportFragmentManager.commit {
            // replace swaps out any fragment already in the frame, so a repeated call never stacks
            // a second history fragment.
            replace(binding.frameLayout.id, PaymentHistoryFragment.newInstance(param))
        }
    }

    override fun createPresenter(): CoreViewModelFactory = CoreViewModelFactory(this)

    companion object {
        fun createIntent(context: Context, param: PremiumScreenParams): Intent {
            val intent = Intent(context, PaymentHistoryActivity::class.java)
            intent.putIntentParam(param)
            return intent
        }
    }
}
