package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

/**
 * 健康检测数据实体类
 * 包含所有健康指标的检测结果
 */
data class HealthCheckData(
    @SerializedName("abnormalNum")
    val abnormalNum: Int? = null,                              // 异常数量
    @SerializedName("afAtrialCount")
    val afAtrialCount: Int? = null,                            // AF心房计数
    @SerializedName("afPremCount")
    val afPremCount: Int? = null,                              // AF早搏计数
    @SerializedName("altitude")
    val altitude: Int? = null,                                    // 海拔
    @SerializedName("altitudeSickness")
    val altitudeSickness: Int? = null,                          // 高原反应
    @SerializedName("arrhythmiaAbnormalFlag")
    val arrhythmiaAbnormalFlag: Int? = null,                   // 心律失常异常标志
    @SerializedName("arrhythmiaTotal")
    val arrhythmiaTotal: Int? = null,                          // 心律失常总数
    @SerializedName("asAbnormalFlag")
    val asAbnormalFlag: Int? = null,                            // 血氧异常标志
    @SerializedName("asBloodOxygen")
    val asBloodOxygen: Int? = null,                            // 血氧
    @SerializedName("asTimestamp")
    val asTimestamp: Long? = null,                             // 血氧时间戳
    @SerializedName("atrialCount")
    val atrialCount: Int? = null,                              // 房性早搏次数
    @SerializedName("averageHeartRate")
    val averageHeartRate: Int? = null,                          // 平均心率
    @SerializedName("bgAbnormalFlag")
    val bgAbnormalFlag: Int? = null,                            // 血糖异常标志
    @SerializedName("bgEndTimestamp")
    val bgEndTimestamp: Long? = null,                           // 血糖结束时间戳
    @SerializedName("bgProgress")
    val bgProgress: Int? = null,                                // 血糖进度
    @SerializedName("bgRiskLevel")
    val bgRiskLevel: Int? = null,                               // 血糖风险等级
    @SerializedName("bgStartTimestamp")
    val bgStartTimestamp: Long? = null,                         // 血糖开始时间戳
    @SerializedName("bloodOxygen")
    val bloodOxygen: Int? = null,                               // 血氧
    @SerializedName("bloodOxygenAbnormalFlag")
    val bloodOxygenAbnormalFlag: Int? = null,                   // 血氧异常标志
    @SerializedName("bloodPressureAbnormalFlag")
    val bloodPressureAbnormalFlag: Int? = null,                  // 血压异常标志
    @SerializedName("bloodPressureSource")
    val bloodPressureSource: Int? = null,                        // 血压来源
    @SerializedName("bloodPressureTimestamp")
    val bloodPressureTimestamp: Long? = null,                    // 血压时间戳
    @SerializedName("bodyMassIndex")
    val bodyMassIndex: Int? = null,                          // BMI
    @SerializedName("bodyTemperature")
    val bodyTemperature: Int? = null,                          // 体温
    @SerializedName("bpheartRate")
    val bpheartRate: Int? = null,                               // 血压心率
    @SerializedName("breathAbnormalFlag")
    val breathAbnormalFlag: Int? = null,                      // 呼吸异常标志
    @SerializedName("breathFailReason")
    val breathFailReason: Int? = null,                        // 呼吸失败原因
    @SerializedName("breathResult")
    val breathResult: Int? = null,                            // 呼吸结果
    @SerializedName("breathStartTime")
    val breathStartTime: Long? = null,                        // 呼吸开始时间
    @SerializedName("breathType")
    val breathType: Int? = null,                              // 呼吸类型
    @SerializedName("copd")
    val copd: Int? = null,                                     // 慢阻肺
    @SerializedName("diastolicPressure")
    val diastolicPressure: Int? = null,                         // 舒张压
    @SerializedName("fatPercentage")
    val fatPercentage: Int? = null,                          // 体脂率
    @SerializedName("fatPercentageTimestamp")
    val fatPercentageTimestamp: Long? = null,                 // 体脂率时间戳
    @SerializedName("fattyLiverAbnormalFlag")
    val fattyLiverAbnormalFlag: Int? = null,                 // 脂肪肝异常标志
    @SerializedName("fattyLiverGrade")
    val fattyLiverGrade: Int? = null,                         // 脂肪肝等级
    @SerializedName("fattyLiverRisk")
    val fattyLiverRisk: Int? = null,                          // 脂肪肝风险
    @SerializedName("fattyLiverTimestamp")
    val fattyLiverTimestamp: Long? = null,                    // 脂肪肝时间戳
    @SerializedName("fev1Fvc")
    val fev1Fvc: Int? = null,                                  // 第1秒用力呼气容量
    @SerializedName("fvc")
    val fvc: Int? = null,                                      // 用力肺活量
    @SerializedName("generateTime")
    val generateTime: Long? = null,                           // 生成时间
    @SerializedName("heartAbnormalFlag")
    val heartAbnormalFlag: Int? = null,                      // 心脏异常标志
    @SerializedName("heartEndTime")
    val heartEndTime: Long? = null,                           // 心脏结束时间
    @SerializedName("heartFailReason")
    val heartFailReason: Int? = null,                        // 心脏失败原因
    @SerializedName("heartRateAbnormalFlag")
    val heartRateAbnormalFlag: Int? = null,                  // 心率异常标志
    @SerializedName("heartResult")
    val heartResult: Int? = null,                              // 心脏结果
    @SerializedName("heartType")
    val heartType: Int? = null,                                // 心脏类型
    @SerializedName("height")
    val height: Int? = null,                                   // 身高
    @SerializedName("jsonData")
    val jsonData: String? = null,                              // JSON数据
    @SerializedName("lungInfection")
    val lungInfection: Int? = null,                            // 肺部感染
    @SerializedName("premCount")
    val premCount: Int? = null,                                // 早搏计数
    @SerializedName("pressure")
    val pressure: Int? = null,                                // 压力
    @SerializedName("pressureAbnormalFlag")
    val pressureAbnormalFlag: Int? = null,                   // 压力异常标志
    @SerializedName("pulseWaveVelocity")
    val pulseWaveVelocity: Int? = null,                        // 脉搏波速度
    @SerializedName("ruleCount")
    val ruleCount: Int? = null,                                // 规则计数
    @SerializedName("skinTemperature")
    val skinTemperature: Int? = null,                          // 皮肤温度
    @SerializedName("sleepApneaAbnormalFlag")
    val sleepApneaAbnormalFlag: Int? = null,                  // 睡眠呼吸暂停异常标志
    @SerializedName("sleepApneaGrade")
    val sleepApneaGrade: Int? = null,                         // 睡眠呼吸暂停等级
    @SerializedName("sleepApnearFailReason")
    val sleepApnearFailReason: Int? = null,                   // 睡眠呼吸暂停失败原因
    @SerializedName("sleepApnearTimestamp")
    val sleepApnearTimestamp: Long? = null,                   // 睡眠呼吸暂停时间戳
    @SerializedName("successNum")
    val successNum: Int? = null,                               // 成功数量
    @SerializedName("systolicPressure")
    val systolicPressure: Int? = null,                          // 收缩压
    @SerializedName("temperatureAbnormalFlag")
    val temperatureAbnormalFlag: Int? = null,                   // 温度异常标志
    @SerializedName("totalNum")
    val totalNum: Int? = null,                                 // 总数量
    @SerializedName("vascularAbnormalFlag")
    val vascularAbnormalFlag: Int? = null,                   // 血管异常标志
    @SerializedName("vascularAge")
    val vascularAge: Int? = null,                             // 血管年龄
    @SerializedName("vascularFailReason")
    val vascularFailReason: Int? = null,                      // 血管失败原因
    @SerializedName("vascularHeartRate")
    val vascularHeartRate: Int? = null,                       // 血管心率
    @SerializedName("vascularResult")
    val vascularResult: Int? = null,                          // 血管结果
    @SerializedName("vascularRisk")
    val vascularRisk: Int? = null,                            // 血管风险
    @SerializedName("vascularStartTime")
    val vascularStartTime: Long? = null,                       // 血管开始时间
    @SerializedName("vascularType")
    val vascularType: Int? = null,                            // 血管类型
    @SerializedName("weight")
    val weight: Int? = null,                                   // 体重
    @SerializedName("weightTimestamp")
    val weightTimestamp: Long? = null,                        // 体重时间戳
)
