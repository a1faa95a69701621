/*
 * Sealed set of app events: signals with no data are singleton objects, and events with data
 * (toast text, device name and MAC, tab index) are data classes, so a `when` over `AppEvent` can
 * be exhaustive.
 */
package com.health.wearwatch.ui.main.viewmodel

sealed class AppEvent {
    object Logout : AppEvent()

    object UpdatePerson : AppEvent()
    data class ShowToast(val msg: String) : AppEvent()
    object UpdateDevice : AppEvent() // ✅ 设备信息同步

    data class DeviceConnected(val deviceName: String?, val deviceMac: String?) : AppEvent()
    object HealthDataSynced : AppEvent()


    object TodayStepsUpdated : AppEvent()

    object HealthTabSelected : AppEvent()
    data class ChangeTab(val index: Int) : AppEvent()

}
