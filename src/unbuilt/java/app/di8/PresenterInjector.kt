package app.di8

import app.goal.edit.GoalEditPresenter
import app.goal.list.GoalListPresenter

interface PresenterInjector {
    /**
     * First means GoalListPresenter and Second means GoalEditPresenter.
     */
    fun injectFirstPresenter(presenter: GoalListPresenter)
    fun injectSecondPresenter(presenter: GoalEditPresenter)
}
