package com.prirevel.app.model

import p7.c_2

/**
 * Rank.
 *
 */
class RankResponse(@c_2("rank") val rank: Int? = 0)
