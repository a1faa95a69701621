/*
 * Shows the health home tab: activity rings, an advert banner, four activity tiles and a
 * two-column grid of seven health cards, each opening a web page on click. init builds the grid
 * from default cards, then loads the server health index and the step target. setData maps the
 * index onto the rings, the banner and each card by looking the card up by type, changing it and
 * writing it back. updateHealthData checks Bluetooth and the connected device, runs the view
 * model's sync, then reloads the index and steps. Device-connected, tab-selected and step events
 * and onResume start a sync, and a flag keeps those runs from overlapping.
 */
package com.health.wearwatch.ui.main

import android.bluetooth.BluetoothAdapter
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.health.wearwatch.R
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.base.BaseFragment
import com.health.wearwatch.databinding.FragmentHealthBinding
import com.health.wearwatch.model.HealthIndexData
import com.health.wearwatch.model.StepModel
import com.health.wearwatch.ui.h5.H5Activity
import com.health.wearwatch.ui.main.adapter.BannerImageAdapter
import com.health.wearwatch.ui.main.viewmodel.AppEvent
import com.health.wearwatch.ui.main.viewmodel.HealthDataProcessor
import com.health.wearwatch.ui.main.viewmodel.HealthViewModel
import com.health.wearwatch.ui.view.GridSpacingItemDecoration
import com.health.wearwatch.utils.EventBus
import com.health.wearwatch.utils.ToastUtil
import com.health.wearwatch.utils.TodayStepStore
import com.health.wearwatch.utils.TokenManager
import com.health.wearwatch.utils.dpToPx
import com.youth.banner.indicator.CircleIndicator
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.health.wearwatch.ui.main.adapter.HealthCardAdapter

/**
 * Fragment for the health tab; all view access goes through mBind, which BaseFragment inflates
 * from the layout returned by getLayoutID.
 */
class HealthFragment : BaseFragment<FragmentHealthBinding>() {
    companion object {
        fun newInstance(): HealthFragment {
            return HealthFragment()
        }
    }

    /**
     * Koin supplies the view model, which handles the health index, the step target and the device
     * sync calls.
     */
    private val healthViewModel: HealthViewModel by viewModel()
    /**
     * Created in init because the item width needs the screen metrics, so nothing may touch it
     * before init runs.
     */
    private lateinit var adapter: HealthCardAdapter
    /**
     * Read from TokenManager once in init; the click URLs use these values, not later changes in
     * TokenManager.
     */
    private var userId: String? = ""
    private var token: String? = ""
    /**
     * Daily step goal from the last successful getStep; it stays 0 until then, and
     * showLocalTodaySteps leaves the goal text alone while it is 0.
     */
    private var stepTarget = 0
    /**
     * Set while a sync started by syncAfterDeviceConnected is running, so events and onResume
     * arriving in that time start no second sync.
     */
    private var isSyncingAfterConnect = false

    override fun getLayoutID(): Int {
        return R.layout.fragment_health
    }

    override fun init() {
        userId = TokenManager.userId
        token = TokenManager.token
        mBind.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                requireActivity(),
                R.color.dialog_confirm
            )
        ) // 设置刷新动画颜色
        // Shortens the pull distance needed to start a refresh to 40 dp, converted to pixels for
        // this screen.
        mBind.swipeRefresh.setDistanceToTriggerSync(
            40.dpToPx(
                requireActivity()
            )
        )
        val displayMetrics: DisplayMetrics = requireContext().resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // Two columns share the width left after a 16 dp margin on each side and one 12 dp gap;
        // for example, 1080 px at density 3 gives (1080 − 48·2 − 36) / 2 = 474 px per card.
        val itemWidth =
            (screenWidth - (16 * displayMetrics.density).toInt() * 2 - (12 * displayMetrics.density).toInt()) / 2
        // The click callback gets the card's view type and opens the matching web page with the
        // user id and token as query parameters; the when has no else, so any other type does
        // nothing.
        adapter = HealthCardAdapter(itemWidth) { cardType ->
            // 跳转到对应页面
            when (cardType) {
                HealthCardAdapter.VIEW_TYPE_SLEEP -> H5Activity.start(
                    requireActivity(),
                    "https://h5.wearapp.example/app-h5/health/sleepDuration?u=${userId}&t=$token"
                )

                HealthCardAdapter.VIEW_TYPE_STRESS ->
                    H5Activity.start(
                        requireActivity(),
                        "https://h5.wearapp.example/app-h5/health/pressureData?u=${userId}&t=$token"
                    )

                HealthCardAdapter.VIEW_TYPE_BLOOD_PRESSURE -> H5Activity.start(
                    requireActivity(),
                    "https://h5.wearapp.example/app-h5/health/bloodPressure?u=${userId}&t=$token"
                )

                HealthCardAdapter.VIEW_TYPE_HEART_HEALTH -> H5Activity.start(
                    requireActivity(),
                    "https://h5.wearapp.example/app-h5/health/heartHealth?u=${userId}&t=$token"
                )

                HealthCardAdapter.VIEW_TYPE_BLOOD_OXYGEN -> H5Activity.start(
                    requireActivity(),
                    "https://h5.wearapp.example/app-h5/health/bloodOxygen?u=${userId}&t=$token"
                )

                HealthCardAdapter.VIEW_TYPE_TEMPERATURE -> H5Activity.start(
                    requireActivity(),
                    "https://h5.wearapp.example/app-h5/health/bodyTemperature?u=${userId}&t=$token"
                )

                HealthCardAdapter.VIEW_TYPE_HEALTH_CHECK -> H5Activity.start(
                    requireActivity(),
                    "https://h5.wearapp.example/app-h5/health/healthRecord?u=${userId}&t=$token"
                )
            }
        }

        // The 12 dp spacing in the decoration must stay equal to the 12 dp gap used for itemWidth,
        // or the cards will not fill the row evenly.
        mBind.cardGrid.layoutManager = GridLayoutManager(context, 2)
        // 添加自定义间距装饰器
        mBind.cardGrid.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 2,
                spacing = (12 * resources.displayMetrics.density).toInt()
            )
        )
        // addDefaultCard must run after the adapter is set and before any setData call, because
        // setData force-unwraps each card it looks up by type.
        mBind.cardGrid.adapter = adapter

        // 初始化默认卡片
        addDefaultCard()

        // Each of the four activity tiles opens its own web page, built from the user id and token
        // captured in init.
        mBind.calorieLayout.setOnClickListener {
            H5Activity.start(
                requireActivity(),
                "https://h5.wearapp.example/app-h5/health/activityCalorie?u=${userId}&t=$token"
            )
        }
        mBind.exerciseTimeLayout.setOnClickListener {
            H5Activity.start(
                requireActivity(),
                "https://h5.wearapp.example/app-h5/health/sportDuration?u=${userId}&t=$token"
            )
        }
        mBind.activityTimeLayout.setOnClickListener {
            H5Activity.start(
                requireActivity(),
                "https://h5.wearapp.example/app-h5/health/activityHours?u=${userId}&t=$token"
            )
        }
        mBind.stepsLayout.setOnClickListener {
            H5Activity.start(
                requireActivity(),
                "https://h5.wearapp.example/app-h5/health/stepCount?u=${userId}&t=$token"
            )
        }

        // A pull reloads the index and steps, then also runs a device sync with toasts enabled;
        // updateHealthData stops the spinner on every path it takes.
        mBind.swipeRefresh.setOnRefreshListener {
            // If userId is null, the string template passes the text "null" as the id.
            healthViewModel.healthIndex("${userId}") {
                if (it.data != null) {
                    setData(it.data)
                }
            }
            getStep()
            updateHealthData(showDeviceTip = true)
        }
        // The first load only asks the server; it starts no device sync, and onResume handles that
        // when a device is present.
        healthViewModel.healthIndex("${userId}") {
            if (it.data != null) {
                setData(it.data)
            }
        }
        getStep()
        // Shows any locally stored step count straight away, without waiting for getStep's
        // callback.
        showLocalTodaySteps()

        // A new device connection syncs at once; the flag in syncAfterDeviceConnected ignores the
        // event if a sync is already running.
        EventBus.subscribe(this, AppEvent.DeviceConnected::class.java) {
            syncAfterDeviceConnected()
        }

        EventBus.subscribe(this, AppEvent.TodayStepsUpdated::class.java) {
            showLocalTodaySteps()
        }

        EventBus.subscribe(this, AppEvent.HealthTabSelected::class.java) {
            syncWhenHomeVisible()
        }
    }

    /**
     * Coming back to the screen syncs again, but only when a device is connected, so users without
     * one see no toast.
     */
    override fun onResume() {
        super.onResume()
        syncWhenHomeVisible()
    }

    /**
     * Used by onResume and the tab-selected event; with no connected device it returns quietly
     * instead of letting updateHealthData show a tip.
     */
    private fun syncWhenHomeVisible() {
        if (SwApplication.instance?.currentDevice == null) {
            return
        }
        syncAfterDeviceConnected()
    }

    /**
     * Sets the flag, shows local steps, and runs the sync with no toast and without touching the
     * refresh spinner; the flag is cleared only when updateHealthData calls onComplete.
     */
    private fun syncAfterDeviceConnected() {
        if (isSyncingAfterConnect) {
            return
        }
        isSyncingAfterConnect = true
        showLocalTodaySteps()
        updateHealthData(showDeviceTip = false, controlRefreshIndicator = false) {
            isSyncingAfterConnect = false
        }
    }

    /**
     * Writes only when the local store has a count above 0, so a server value set by getStep is
     * not replaced by 0; the goal text is written only once stepTarget is known.
     */
    private fun showLocalTodaySteps() {
        val userId = userId ?: ""
        val todaySteps = TodayStepStore.getTodaySteps(userId)
        if (todaySteps > 0) {
            mBind.todaySteps.text = "$todaySteps"
            if (stepTarget > 0) {
                mBind.totalSteps.text = "/${stepTarget}步"
            }
        }
    }

    /**
     * Asks the server for today's step target and count, where today is the current date in
     * yyyy-MM-dd form.
     */
    fun getStep() {
        // 获取当前日期并格式化为yyyy-MM-dd
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val stepModel = StepModel("${userId}", currentDate)
        healthViewModel.stepTarget(stepModel) {
            if (it.data != null) {
                val todaySteps = TodayStepStore.getTodaySteps(userId ?: "")
                // A positive local count from the device wins over the server's currentStep; for
                // example, local 3200 and server 2800 shows 3200.
                val displaySteps = if (todaySteps > 0) todaySteps else it.data!!.currentStep
                // Keeping the target lets showLocalTodaySteps later show "/target" beside local
                // counts.
                stepTarget = it.data!!.stepTarget
                mBind.todaySteps.text = "$displaySteps"
                mBind.totalSteps.text = "/${it.data!!.stepTarget}步"
            } else {
                val todaySteps = TodayStepStore.getTodaySteps(userId ?: "")
                mBind.todaySteps.text = "$todaySteps"
                mBind.totalSteps.text = "/0步"
            }
        }
    }

    /**
     * A null argument changes nothing; otherwise every card is rewritten, so a card whose section
     * is missing goes back to its no-data look.
     */
    fun setData(data: HealthIndexData?) {
        if (data != null) {
            mBind.calorieValue.text = "${data.activeEnergy}"
            mBind.exerciseTimeValue.text = "${data.exerciseDuration}"
            mBind.activityTimeValue.text = "${data.activeHour}"
            // 最大目标值
            val moveGoal = 12f
            val exerciseGoal = 25f
            val caloriesGoal = 270f

            // 计算进度，并限制最大为100%
            val moveProgress = ((data.activeHour.toFloat() / moveGoal * 100f).coerceAtMost(100f))
            val exerciseProgress =
                ((data.exerciseDuration.toFloat() / exerciseGoal * 100f).coerceAtMost(100f))
            val caloriesProgress = ((data.activeEnergy.toFloat() / caloriesGoal * 100F).coerceAtMost(
                100f
            ))

            mBind.ringProgress.setProgress(
                moveProgress, exerciseProgress, caloriesProgress, animate = true
            )
            // The banner is shown only when adverts exist; each click opens that advert's URL with
            // its title.
            if (data.advertList.isNotEmpty()) {
                mBind.banner.visibility = View.VISIBLE
                mBind.banner.setAdapter(
                    BannerImageAdapter(data.advertList, onItemClick = { position ->
                        H5Activity.start(
                            requireActivity(), "${data.advertList[position].advertUrl}",
                            "${data.advertList[position].advertTitle}"
                        )
                    })
                ).setIndicator(CircleIndicator(context)).setLoopTime(3000)

            } else {
                mBind.banner.visibility = View.GONE
            }

            // sleep
            val sleepItem = adapter.getItemByType(HealthCardAdapter.VIEW_TYPE_SLEEP)
            // Sleep needs only a data list to count as having data; the value text is parsed
            // separately and may be missing.
            if (data.sleepCard?.dataList != null) {
                sleepItem?.hasData = true
                val sleepChart =
                    HealthDataProcessor.convertSleepDataToChart(data.sleepCard.dataList)
                sleepItem?.data?.viewProportions = sleepChart.viewProportions
                sleepItem?.data?.viewColors = sleepChart.viewColors
                sleepItem?.backgroundResId =
                    R.drawable.healthcheck_gradient_background
                sleepItem?.data?.date = "${data.sleepCard?.date}"
                // Takes the runs of digits from text such as "7小时30分钟", which gives ["7", "30"]: 7
                // becomes the value and 30 the additional value.
                if (data.sleepCard?.value != null) {
                    val numbers =
                        Regex("\\d+").findAll("${data.sleepCard?.value}").map { it.value }.toList()
                    // A single number is whole hours ("8小时") or minutes only ("45分钟"); the
                    // missing part is 0.
                    if (numbers.size > 1) {
                        if (numbers[0] != null) {
                            sleepItem?.data?.value = numbers[0]
                        }
                        if (numbers[1] != null) {
                            sleepItem?.data?.additionalValue = numbers[1]
                        }
                    } else if (numbers.size == 1) {
                        val hoursOnly = "${data.sleepCard?.value}".contains("小时")
                        sleepItem?.data?.value = if (hoursOnly) numbers[0] else "0"
                        sleepItem?.data?.additionalValue = if (hoursOnly) "0" else numbers[0]
                    }
                }
            } else {
                // With no sleep data, the card goes back to its own gradient and hasData false;
                // fields set by an earlier call are left as they were.
                sleepItem?.backgroundResId = R.drawable.sleep_gradient_background
                sleepItem?.hasData = false
            }
            adapter.updateItemByType(HealthCardAdapter.VIEW_TYPE_SLEEP, sleepItem!!)
            // STRESS
            val stressItem = adapter.getItemByType(HealthCardAdapter.VIEW_TYPE_STRESS)
            // Stress needs both a data list and a value before the chart counts as having data.
            if (data.stressCard?.dataList != null && data.stressCard?.value != null) {
                stressItem?.hasData = true
                // The processor turns the stress list into matching proportions and hex colors for
                // the card's chart.
                val stressPolyline = HealthDataProcessor.getLatest25StressProgress(
                    data.stressCard.dataList
                )
                stressItem?.data?.viewProportions = stressPolyline.proportions
                stressItem?.data?.viewColors = stressPolyline.hexColors
                stressItem?.backgroundResId =
                    R.drawable.healthcheck_gradient_background
                stressItem?.data?.date = "${data.stressCard?.date}"
                if (data.stressCard?.value != null) {
                    val numbers =
                        Regex("\\d+").findAll("${data.stressCard?.value}").map { it.value }.toList()
                    if (numbers.isNotEmpty()) {
                        stressItem?.data?.value = numbers[0]
                        // The unit is what is left once the number is removed; for example, "47正常"
                        // gives value 47 and unit "正常".
                        val unit = "${data.stressCard?.value}".replace(numbers[0], "")
                        stressItem?.data?.unit = unit
                    }
                }
            } else {
                stressItem?.backgroundResId = R.drawable.stress_gradient_background
                stressItem?.hasData = false
            }
            adapter.updateItemByType(HealthCardAdapter.VIEW_TYPE_STRESS, stressItem!!)
            // BLOODPRESSURE
            val bloodpressureItem = adapter.getItemByType(HealthCardAdapter.VIEW_TYPE_BLOOD_PRESSURE)
            // Blood pressure needs only a value. The chart uses four fixed proportions, one for
            // each color in the card's default color list.
            if (data.bloodPressureCard?.value != null) {
                bloodpressureItem?.hasData = true
                val proportions = arrayListOf(0.2f, 0.4f, 0.2f, 0.2f)
                bloodpressureItem?.data?.viewProportions = proportions
                bloodpressureItem?.backgroundResId =
                    R.drawable.healthcheck_gradient_background
                bloodpressureItem?.data?.date = "${data.bloodPressureCard?.date}"
                if (data.bloodPressureCard?.value != null) {
                    // Drops the unit so that, for example, "120/75mmHg" shows as "120/75".
                    bloodpressureItem?.data?.value =
                        "${data.bloodPressureCard?.value?.replace("mmHg", "")}"
                }
            } else {
                bloodpressureItem?.hasData = false
                bloodpressureItem?.backgroundResId = R.drawable.bloodpressure_gradient_background
            }

            adapter.updateItemByType(HealthCardAdapter.VIEW_TYPE_BLOOD_PRESSURE, bloodpressureItem!!)
            // HEARTHEALTH
            val hearthealthItem = adapter.getItemByType(HealthCardAdapter.VIEW_TYPE_HEART_HEALTH)
            // Heart data needs a list and a value; the processor's recent hour array becomes the
            // chart proportions, and the colors are left unchanged.
            if (data.heartCard?.dataList != null && data.heartCard?.value != null) {
                hearthealthItem?.hasData = true
                val hrData = HealthDataProcessor.getLatestSportHrWithTimeAndHourArray(
                    data.heartCard.dataList
                )
                hearthealthItem?.backgroundResId =
                    R.drawable.healthcheck_gradient_background
                hearthealthItem?.data?.date = "${data.heartCard?.date}"
                hearthealthItem?.data?.viewProportions = hrData.recentHourArray
                if (data.heartCard?.value != null) {
                    // Keeps only the first run of digits; for example, "95次/分钟" shows as 95.
                    val numbers =
                        Regex("\\d+").findAll("${data.heartCard?.value}").map { it.value }.toList()
                    if (numbers.isNotEmpty()) {
                        hearthealthItem?.data?.value = numbers[0]
                    }
                }
            } else {
                hearthealthItem?.hasData = false
                hearthealthItem?.backgroundResId = R.drawable.hearthealth_gradient_background
            }
            adapter.updateItemByType(HealthCardAdapter.VIEW_TYPE_HEART_HEALTH, hearthealthItem!!)
            // BLOODOXYGEN
            val bloodoxygenItem = adapter.getItemByType(HealthCardAdapter.VIEW_TYPE_BLOOD_OXYGEN)
            // Blood oxygen needs a list and a value; the percent sign is removed, so "97%" shows
            // as 97.
            if (data.bloodOxygenCard?.dataList != null && data.bloodOxygenCard?.value != null) {
                bloodoxygenItem?.hasData = true
                val spo2Data = HealthDataProcessor.getSpo2ProgressData(
                    data.bloodOxygenCard.dataList
                )
                bloodoxygenItem?.data?.viewProportions = spo2Data.proportions
                bloodoxygenItem?.data?.viewColors = spo2Data.hexColors
                bloodoxygenItem?.data?.date = "${data.bloodOxygenCard?.date}"
                if (data.bloodOxygenCard?.value != null) {
                    bloodoxygenItem?.data?.value = "${data.bloodOxygenCard?.value}".replace("%", "")
                    bloodoxygenItem?.backgroundResId =
                        R.drawable.healthcheck_gradient_background
                }
            } else {
                bloodoxygenItem?.hasData = false
                bloodoxygenItem?.backgroundResId = R.drawable.bloodoxygen_gradient_background
            }
            adapter.updateItemByType(HealthCardAdapter.VIEW_TYPE_BLOOD_OXYGEN, bloodoxygenItem!!)
            // TEMPERATURE
            val temperatureItem = adapter.getItemByType(HealthCardAdapter.VIEW_TYPE_TEMPERATURE)
            // Temperature needs only a value. It uses three fixed proportions, one for each color
            // in its default list, and drops the degree sign: "36.6℃" shows as 36.6.
            if (data.temperatureCard?.value != null) {
                temperatureItem?.hasData = true
                val proportions = arrayListOf(0.5f, 0.25f, 0.25f)
                if (data.temperatureCard?.value != null) {
                    temperatureItem?.data?.value = "${data.temperatureCard?.value}".replace("℃", "")
                }
                temperatureItem?.data?.viewProportions = proportions
                temperatureItem?.data?.date = "${data.temperatureCard?.date}"
                temperatureItem?.backgroundResId =
                    R.drawable.healthcheck_gradient_background
            } else {
                temperatureItem?.hasData = false
                temperatureItem?.backgroundResId = R.drawable.temperature_gradient_background
            }
            adapter.updateItemByType(HealthCardAdapter.VIEW_TYPE_TEMPERATURE, temperatureItem!!)
            // HEALTHCHECK
            val healthcheckItem = adapter.getItemByType(HealthCardAdapter.VIEW_TYPE_HEALTH_CHECK)
            // The health check card keeps the gradient from addDefaultCard in both branches; only
            // its value, date and hasData change.
            if (data.microExaminationCard?.value != null) {
                healthcheckItem?.hasData = true
                if (data.microExaminationCard?.value != null) {
                    healthcheckItem?.data?.value = "${data.microExaminationCard?.value}"
                }
                healthcheckItem?.data?.date = "${data.microExaminationCard?.date}"
            } else {
                healthcheckItem?.hasData = false
            }
            adapter.updateItemByType(HealthCardAdapter.VIEW_TYPE_HEALTH_CHECK, healthcheckItem!!)
        }
    }

    /**
     * Checks Bluetooth first, then the connected device, and returns early on either failure.
     * Every path calls onComplete exactly once, which syncAfterDeviceConnected relies on to clear
     * its flag.
     */
    fun updateHealthData(
        showDeviceTip: Boolean = true,
        controlRefreshIndicator: Boolean = true,
        onComplete: () -> Unit = {}
    ) {
        // getDefaultAdapter returns null on hardware without Bluetooth; in that case the enabled
        // check is skipped and the device check decides.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
            if (controlRefreshIndicator) {
                mBind.swipeRefresh.isRefreshing = false
            }
            if (showDeviceTip) {
                ToastUtil.showMsg("请先打开蓝牙")
            }
            onComplete()
            return
        }
        if (SwApplication.instance?.currentDevice == null) {
            if (controlRefreshIndicator) {
                mBind.swipeRefresh.isRefreshing = false
            }
            if (showDeviceTip) {
                ToastUtil.showMsg("请先连接设备")
            }
            onComplete()
            return
        }
        val age: Int = TokenManager.age
        val gender: Int = TokenManager.gender
        // Passes the stored age and gender to the sync. When the sync answers, the local steps,
        // the server index and the step target are all refreshed before onComplete.
        healthViewModel.startSync(age, gender, false, false) {
            showLocalTodaySteps()
            if (controlRefreshIndicator) {
                mBind.swipeRefresh.isRefreshing = false
            }
            healthViewModel.healthIndex("${userId}") {
                if (it.data != null) {
                    setData(it.data)
                }
            }
            getStep()
            onComplete()
        }
    }


    /**
     * Fills the grid in this fixed order, which sets the card positions; each card starts with
     * hasData false and the gradient for its type.
     */
    fun addDefaultCard() {
       val sleepData = HealthData(
          "2025-08-23", 7.toString(), "小时", arrayListOf(
             "#800080",
             "#9370DB",
             "#FFA500",
             "#ADD8E6"
          ), arrayListOf(),"10","分钟"
       )

        // The view type passed last is the key that setData and the click callback use to find
        // this card.
        val sleepCard = HealthCard(
            "sleep", "睡眠", "记录夜晚，焕活白天",

            R.drawable.sleep_gradient_background,R.mipmap.sleep_nodata_icon,R.mipmap.sleep_icon,false, sleepData,HealthCardAdapter.VIEW_TYPE_SLEEP
        )

    val stressData = HealthData(
        "2025-08-23",
        47.toString(),
        "正常",
        arrayListOf("#FF0000", "#FFA500", "#00FF00", "#0000FF", "#FF00FF"),arrayListOf()
    )
        val stressCard = HealthCard(
            "stress", "压力", "感知情绪，轻松前行",
            R.drawable.stress_gradient_background,R.mipmap.stress_nodata_icon,R.mipmap.stress_icon,false, stressData,HealthCardAdapter.VIEW_TYPE_STRESS
        )
        // Four colors here pair with the four fixed proportions that setData gives blood pressure.
        val bloodPressureData= HealthData(
            "2025-08-23",
            "120/75",
            "mmHg",
            arrayListOf("#8CB9F8", "#94EF78", "#FFB757", "#FE5850"),arrayListOf()
        )
        val bloodPressureCard = HealthCard(
            "bloodpressure", "血压健康", "关注波动，心中有数",

            R.drawable.bloodpressure_gradient_background,R.mipmap.bloodpressure_nodata_icon,R.mipmap.bloodpressure_icon,false, bloodPressureData,HealthCardAdapter.VIEW_TYPE_BLOOD_PRESSURE
        )
        val heartHealthData= HealthData("2025-08-23", 95.toString(), "次/分钟", arrayListOf(),arrayListOf())
        val heartHealthCard = HealthCard(
            "hearthealth", "心脏健康", "守护心跳，时刻安心",

            R.drawable.hearthealth_gradient_background,R.mipmap.hearthealth_nodata_icon,R.mipmap.hearthealth_icon,false, heartHealthData,HealthCardAdapter.VIEW_TYPE_HEART_HEALTH
        )

        val bloodOxygenData= HealthData(
            "2025-08-23",
            "97", "%",
            arrayListOf("#FF0000", "#FFA500", "#00FF00","#0000FF", "#FF00FF"),arrayListOf()
        )
        val bloodOxygenCard = HealthCard(
            "bloodoxygen", "血氧饱和度", "洞察活力，感知能量",

            R.drawable.bloodoxygen_gradient_background,R.mipmap.bloodoxygen_nodata_icon,R.mipmap.bloodoxygen_icon,false, bloodOxygenData,HealthCardAdapter.VIEW_TYPE_BLOOD_OXYGEN
        )
        // Three colors here pair with the three fixed proportions that setData gives temperature.
        val temperatureData = HealthData(
            "2025-08-23",
            "36.6", "℃",
            arrayListOf("#57B53A", "#F19E2D", "#E75852"),arrayListOf()
        )
        val temperatureCard = HealthCard(
            "temperature", "体温", "细微变化，精准掌握",
            R.drawable.temperature_gradient_background,R.mipmap.temperature_nodata_icon,R.mipmap.temperature_icon,false, temperatureData,HealthCardAdapter.VIEW_TYPE_TEMPERATURE
        )
        val healthCheckData = HealthData(
            "2025-08-23",
            8.toString(),
            "项检测",
            arrayListOf(),arrayListOf()
        )
        // The no-data icon and the normal icon are the same drawable for this card.
        val healthCheckCard = HealthCard(
            "healthcheck", "健康微体检", "快速自查，健康预览",

           R.drawable.healthcheck_gradient_background,R.mipmap.healthcheck_icon,R.mipmap.healthcheck_icon,false, healthCheckData,HealthCardAdapter.VIEW_TYPE_HEALTH_CHECK
        )

        // Each card type is added exactly once; setData looks cards up by type and expects a
        // single match.
        adapter.addItem(sleepCard)
        adapter.addItem(stressCard)
        adapter.addItem(bloodPressureCard)
        adapter.addItem(heartHealthCard)
        adapter.addItem(bloodOxygenCard)
        adapter.addItem(temperatureCard)
        adapter.addItem(healthCheckCard)
    }


}
