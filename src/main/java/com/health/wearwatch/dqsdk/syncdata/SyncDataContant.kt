package com.health.wearwatch.dqsdk.syncdata

/**
 * Constants
 */
class SyncDataContant
