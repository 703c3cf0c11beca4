package com.prirevel.app.ui.dyte

import android.content.Context
import android.content.Intent
import com.prirevel.app.core.architecture.CoreActivity
import app.meeting.RoomInfo
import util.activityParam
import util.putIntentParam
import viewmodel.CoreViewModel
import viewmodel.CoreViewModelFactory

class DyteActivity : CoreActivity<CoreViewModelFactory, CoreViewModel>() {

    companion object {

        fun newIntent(context: Context, param: RoomInfo): Intent =
            Intent(context, DyteActivity::class.java).apply { putIntentParam(param) }
    }

    /**
     * Read back from the launching intent, so start this screen through newIntent, which stores
     * the RoomInfo.
     */
    val param by activityParam<RoomInfo>()

    override fun createPresenter() = CoreViewModelFactory(this)

    override fun initViews() {
        val meetingInfo1 = pk.g_2(param.roomName, param.authToken)
        val config = Uj.e_2(this , meetingInfo1)

        val meeting = Uj.d_2.a(config)

        val chatService = Uj.d_2.c()
        // Every callback only defers to its super implementation except d(), which passes this
        // screen's display name to chatService.
        Uj.d_2.c().a(object : ok.b_2 {
            override fun a() {
                super.a()
            }

            override fun b() {
                super.b()
            }

            override fun c(e: Exception?) {
                super.c(e)
            }

            override fun d() {
                super.d()
                chatService.f().K(param.displayName)
            }

            override fun e(e: Exception?) {
                super.e(e)
            }

            override fun f() {
                super.f()
            }

            override fun g(mine: Boolean, chatMessage: pk.e_2?, messages: List<pk.e_2>) {
                super.g(mine, chatMessage, messages)
            }

            override fun h(mine: Boolean, messages: List<pk.o_2>, message: pk.o_2?) {
                super.h(mine, messages, message)
            }

            override fun i() {
                super.i()
            }

            override fun j() {
                super.j()
            }

        })
        // Called last, after the listener above is registered.
        meeting.h()
    }

}
