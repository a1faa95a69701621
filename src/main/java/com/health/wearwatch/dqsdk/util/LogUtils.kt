package com.health.wearwatch.dqsdk.util

/**
 * The watch layer logs through the app's LogUtil under the name LogUtils.
 */
typealias LogUtils = com.health.wearwatch.utils.LogUtil
