/*
 * Defines a top-level two-minute (120000 ms) sync interval constant.
 */
package com.health.wearwatch.dqsdk.syncdata

/**
 * Constants
 */
class SyncDataContant

const val SYNC_TIME_DURING = 2 * 60 * 1000L
