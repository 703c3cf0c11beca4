/*
 * Events the leaderboard screen sends up to LeaderboardActivity.onAction, each carrying the data
 * its presenter call needs.
 */
package com.prirevel.app.ui.leaderboard

import app.leaderboard.model.LeaderboardEntryState
import app.leaderboard.model.LeaderboardOption
import selector.SelectorItemState

sealed class LeaderboardScreenEvent(){
      class  ItemSelected(val item:SelectorItemState):LeaderboardScreenEvent()

      class  ItemClicked(val item: LeaderboardEntryState):LeaderboardScreenEvent()

      /**
       * The code is optional and defaults to null when the error has none.
       */
      class ErrorEvent(val code:Int?=null):LeaderboardScreenEvent()

      class OptionSelected(val option:LeaderboardOption):LeaderboardScreenEvent()

      /**
       * A single shared instance, because Refresh carries no data.
       */
      object Refresh:LeaderboardScreenEvent()

}
