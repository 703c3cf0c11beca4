package com.prirevel.app.model

import com.google.gson.annotations.SerializedName

/**
 * Rank.
 *
 */
class RankResponse(@SerializedName("rank") val rank: Int? = 0)
