package app.worker.constraints

import androidx.work.c_2
import androidx.work.impl.utils.futures.SettableFuture
import logging.Logger

/**
 * Tag for this file's log lines; the prefix is added by Logger.tagWithPrefix.
 */
internal val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

// Completes this future with the a() result; true if the value was set
val SettableFuture<c_2.a_2>.isConnected get() = matchesConnected

// Completes this future with the b() result; true if the value was set
val SettableFuture<c_2.a_2>.isNotRoaming get() = matchesNotRoaming

/**
 * Every read calls set(), so only the first read of a future returns true; a completed future
 * ignores later values.
 */
private val SettableFuture<c_2.a_2>.matchesConnected
    get() = this.set(c_2.a_2.a())

private val SettableFuture<c_2.a_2>.matchesNotRoaming
    get() = this.set(c_2.a_2.b())
