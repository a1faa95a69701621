package com.health.wearwatch.service

import android.app.Application
import android.os.Bundle

import com.health.wearwatch.model.AutoLightScreenSwitch
import com.health.wearwatch.model.ContinueMeasureHeartRateMode
import com.health.wearwatch.model.DeviceInfoData
import com.health.wearwatch.model.QueryNormalData
import com.health.wearwatch.model.SedentaryReminderSwitch
import com.health.wearwatch.model.SleepData
import com.health.wearwatch.model.StressData
import com.health.wearwatch.model.TRUSleepSwitch
import com.tdtech.iwearkit.data.HiHealthUserInfoDatas

/**
 * Service interface for device operations.
 * All methods include onError callback with error code and error message.
 */
interface IDeviceService {

    /**
     * 连接设备
     */
    fun connectDevice(
        app: Application,
        mac: String,
        deviceName: String,
        onSuccess: (data: Int) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 断开当前链接的设备
     */
    fun disconnectDevice(
        app: Application,
        mac: String,
        onSuccess: (data: Int) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 获取手表列表
     */
    fun getDeviceList(
        app: Application,
        onSuccess: (data: Array<DeviceInfoData>) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 向设备发送消息
     */
    fun sendNotificationToDevice(
        app: Application,
        bundle: Bundle,
        onSuccess: (data: Int) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 设备解绑
     */
    fun unbindDevice(
        app: Application,
        mac: String,
        onSuccess: (data: Int) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 同步用户信息到手表
     */
    fun setDeviceUserInfo(
        app: Application,
        userInfo: HiHealthUserInfoDatas,
        onSuccess: (data: Int) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 设置长久坐开关
     */
    fun setLongSitSwitch(
        app: Application,
        openOrClose: Boolean,
        onSuccess: (data: Int) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 查看长久坐开关
     */
    fun queryLongSitSwitch(
        app: Application,
        mac: String,
        onSuccess: (data: SedentaryReminderSwitch) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * Battery info
     */
    fun queryBatteryInfo(
        app: Application,
        onSuccess: (data: String) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 单次测量的方法
     */
    fun sigleMeasurement(
        app: Application,
        item: String,
        mac: String,
        onSuccess: (data: Int) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 压力自动测量设置
     */
    fun setStressAutoMeasure(
        app: Application,
        mac: String,
        switchState: Boolean,
        onSuccess: (data: Any) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 查询 normalData
     */
    fun queryNormalData(
        app: Application,
        startTime: Long,
        endTime: Long,
        timeOut: Int,
        onSuccess: (data: QueryNormalData) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 查询手表压力的数据
     */
    fun queryStressData(
        app: Application,
        startTime: Long,
        endTime: Long,
        timeOut: Int,
        onSuccess: (data: StressData) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 设置血氧开关
     */
    fun setBloodOSwitchEnable(
        app: Application,
        openOrClose: Boolean,
        onSuccess: (data: String) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 设置抬腕亮屏开关
     */
    fun setRaiseWristSwitchEnable(
        app: Application,
        openOrClose: Boolean,
        onSuccess: (data: String) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 设置持续测量心率
     */
    fun setContinueMeasureHeartRateEnable(
        app: Application,
        type: Int,
        onSuccess: (data: Int) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 激活震动
     */
    fun activeShake(
        app: Application,
        isShake: Boolean,
        shakeNumber: Int,
        shakeDuration: Int,
        shakeStrength: Int,
        onSuccess: (data: Int) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 获取持续测量心率状态
     */
    fun queryHrMeasureMode(
        app: Application,
        mac: String,
        onSuccess: (status: ContinueMeasureHeartRateMode) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 查询抬腕亮屏状态
     */
    fun queryRaiseWrist(
        app: Application,
        mac: String,
        onSuccess: (status: AutoLightScreenSwitch) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 查询手表睡眠数据
     */
    fun querySleepData(
        app: Application,
        startTime: Long,
        endTime: Long,
        age: Int,
        gender: Int,
        onSuccess: (data: SleepData) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 设置科学睡眠
     */
    fun setScientificSleep(
        app: Application,
        openOrClose: Boolean,
        onSuccess: (data: Any) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

    /**
     * 查询科学睡眠开关状态
     */
    fun queryScientificSleep(
        app: Application,
        mac: String,
        onSuccess: (status: TRUSleepSwitch) -> Unit,
        onError: (code: Int, msg: String) -> Unit
    )

}
