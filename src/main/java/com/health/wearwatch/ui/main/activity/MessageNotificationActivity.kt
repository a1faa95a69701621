/*
 * Lets the user choose which installed apps may forward notifications to a watch, and keeps that
 * choice in step with the device. On start, the activity reads the injected device and loads
 * launcher and recommended apps off the main thread. It then takes the whitelist from the device,
 * else from local storage, else from defaults, and pushes it to the watch when the watch did not
 * supply it. Switch and whitelist edits go to WatchManager asynchronously, and state is saved per
 * device MAC only after a success callback. LoadingDialog and the whiteListSetting flag block
 * overlapping requests, and renderApps redraws the list from allApps, selectedPackages and the
 * master switch.
 */
package com.health.wearwatch.ui.main.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.health.wearwatch.R
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityMessageNotificationBinding
import com.health.wearwatch.dqsdk.WatchManager
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.ui.main.adapter.MessageNotificationAppAdapter
import com.health.wearwatch.ui.main.adapter.MessageNotificationAppItem
import com.health.wearwatch.utils.DialogUtils
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.LoadingDialog
import com.health.wearwatch.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class MessageNotificationActivity : BaseActivity<ActivityMessageNotificationBinding>() {

    /**
     * A fixed candidate app; its name is the fallback label when the installed package yields
     * none.
     */
    private data class RecommendedApp(
        val name: String,
        val packageName: String
    )

    /**
     * Where the starting whitelist came from; DEVICE means the watch already holds it, so the
     * initial sync does not push it back.
     */
    private enum class WhiteListSource {
        DEVICE,
        LOCAL,
        DEFAULT
    }

    private val gson = Gson()
    /**
     * Every app the screen can show, filled in loadAppsAndState and filtered by renderApps without
     * being changed there.
     */
    private val allApps = mutableListOf<MessageNotificationAppItem>()
    /**
     * Package names currently whitelisted, kept in insertion order so the saved JSON and the
     * device list follow selection order; restored from a snapshot when a whitelist push fails.
     */
    private val selectedPackages = linkedSetOf<String>()
    private lateinit var appAdapter: MessageNotificationAppAdapter

    private var masterSwitchEnabled = false
    /**
     * True while a whitelist push from toggleApp or enableVisibleApps is in flight; further
     * per-app edits are ignored until its callback clears it.
     */
    private var whiteListSetting = false
    private var searchKeyword = ""
    /**
     * Limits the permission dialog to one showing per activity instance, even though both onResume
     * and the load ask for it.
     */
    private var hasShownPermissionDialog = false

    /**
     * Set by the ARouter injector from the "device" extra; its MAC scopes the local storage keys.
     */
    @JvmField
    var device: DeviceRespModel? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_message_notification
    }

    /**
     * Injection must run before the null check, because device is only set by inject; without a
     * device the screen closes before any views or loads are set up.
     */
    override fun init() {
        ARouter.getInstance().inject(this)
        if (device == null) {
            ToastUtil.showMsg(getString(R.string.message_notification_no_device))
            finish()
            return
        }

        setupViews()
        loadAppsAndState()
    }

    /**
     * Re-checked on every resume, so returning from the system listener settings hides the hint
     * once access is granted.
     */
    override fun onResume() {
        super.onResume()
        updatePermissionHint()
        showNotificationPermissionDialogIfNeeded()
    }

    private fun setupViews() {
        // Row clicks pass only the package name; toggleApp decides whether the click is allowed.
        appAdapter = MessageNotificationAppAdapter { item ->
            toggleApp(item.packageName)
        }
        mBind.rvApps.layoutManager = LinearLayoutManager(this)
        mBind.rvApps.adapter = appAdapter

        mBind.imageBack.setOnClickListener { finish() }
        mBind.llSyncNotification.setOnClickListener { toggleMasterSwitch() }
        mBind.tvAllEnable.setOnClickListener { enableVisibleApps() }
        mBind.llPermissionHint.setOnClickListener { openNotificationListenerSettings() }
        mBind.tvPermissionAction.setOnClickListener { openNotificationListenerSettings() }
        mBind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke re-filters at once; surrounding spaces are trimmed, so typing
                // only spaces shows the full list.
                searchKeyword = s?.toString()?.trim().orEmpty()
                renderApps()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Runs in lifecycleScope, on the main thread except for the IO app scan, and is cancelled with
     * the activity.
     */
    private fun loadAppsAndState() {
        LoadingDialog.show(this)
        lifecycleScope.launch {
            allApps.clear()
            allApps.addAll(loadAvailableApps())

            // Presence is checked on its own because getBoolean's false default cannot tell "saved
            // off" from "never saved".
            val hasLocalSwitch = KVUtil.kv.containsKey(switchKey())
            val localSwitchEnabled = KVUtil.getBoolean(switchKey(), false)
            val deviceWhiteList = queryDeviceWhiteList()
            val localWhiteList = getLocalWhiteList()
            // Priority is device, then local copy, then defaults; for example, an empty device
            // list and a saved local list of two packages gives those two, with source LOCAL.
            val initialWhiteList = when {
                deviceWhiteList.isNotEmpty() -> deviceWhiteList
                localWhiteList.isNotEmpty() -> localWhiteList
                else -> defaultSelectedPackages().toList()
            }
            val initialWhiteListSource = when {
                deviceWhiteList.isNotEmpty() -> WhiteListSource.DEVICE
                localWhiteList.isNotEmpty() -> WhiteListSource.LOCAL
                else -> WhiteListSource.DEFAULT
            }
            selectedPackages.clear()
            selectedPackages.addAll(initialWhiteList)
            // With no saved switch, the switch starts on exactly when some package is selected.
            masterSwitchEnabled = if (hasLocalSwitch) {
                localSwitchEnabled
            } else {
                selectedPackages.isNotEmpty()
            }

            val initialSyncOk = syncInitialDeviceSettingsIfNeeded(initialWhiteListSource)
            // When a push of default-only packages fails and no switch was saved, the switch is
            // forced off, so a first visit does not show it enabled while the watch was never set.
            if (!initialSyncOk && !hasLocalSwitch && initialWhiteListSource == WhiteListSource.DEFAULT) {
                masterSwitchEnabled = false
            }

            // Saved even after a failed sync, so the next visit finds a stored switch and a local
            // list.
            saveLocalState()
            LoadingDialog.hide()

            if (!initialSyncOk) {
                ToastUtil.showMsg(getString(R.string.message_notification_setting_failed))
            }
            updateSwitchIcon()
            updatePermissionHint()
            // Called after LoadingDialog.hide because the check inside skips while the dialog is
            // shown.
            showNotificationPermissionDialogIfNeeded()
            renderApps()
        }
    }

    /**
     * Scans on the IO dispatcher and returns a new list without touching allApps. Recommended
     * entries come first in the sum, so distinctBy keeps their copy; the result is sorted by
     * recommendedPriority, then recommended first, then name. For example, the SMS candidate has
     * priority 3 like ordinary apps, but its recommended flag puts it ahead of them.
     */
    private suspend fun loadAvailableApps(): List<MessageNotificationAppItem> = withContext(Dispatchers.IO) {
        val packageManager = packageManager
        val recommendedPackages = recommendedApps(packageManager)
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val launcherApps = packageManager.queryIntentActivities(mainIntent, 0)
            .mapNotNull { resolveInfo ->
                val packageName = resolveInfo.activityInfo?.packageName ?: return@mapNotNull null
                // Leaves this app itself out of the list.
                if (packageName == this@MessageNotificationActivity.packageName) return@mapNotNull null
                if (!isAppInstalled(packageManager, packageName)) return@mapNotNull null
                // Tries the activity icon first, then the resolve info icon; a failure in either
                // gives null rather than an exception.
                val icon = runCatching {
                    resolveInfo.activityInfo.loadIcon(packageManager)
                }.getOrNull() ?: runCatching {
                    resolveInfo.loadIcon(packageManager)
                }.getOrNull()
                val name = resolveInfo.loadLabel(packageManager)?.toString() ?: packageName
                MessageNotificationAppItem(
                    name = name,
                    packageName = packageName,
                    icon = icon,
                    installed = true,
                    recommended = recommendedPackages.any { it.packageName == packageName }
                )
            }

        (recommendedPackages + launcherApps)
            .distinctBy { it.packageName }
            .sortedWith(
                compareBy<MessageNotificationAppItem> { recommendedPriority(it.packageName) }
                    .thenByDescending { it.recommended }
                    .thenBy { it.name }
            )
    }

    /**
     * Returns only installed candidates, each marked recommended; label and icon come from the
     * installed app when they can be read, otherwise the fixed label and no icon are used.
     */
    private fun recommendedApps(packageManager: PackageManager): List<MessageNotificationAppItem> {
        val candidates = arrayOf(
            RecommendedApp(getString(R.string.message_notification_app_wechat), "com.tencent.mm"),
            RecommendedApp(getString(R.string.message_notification_app_alipay), "com.eg.android.AlipayGphone"),
            RecommendedApp(getString(R.string.message_notification_app_qq), "com.tencent.mobileqq"),
            RecommendedApp(getString(R.string.message_notification_app_sms), "com.android.mms")
        )

        return candidates.mapNotNull { candidate ->
            if (!isAppInstalled(packageManager, candidate.packageName)) {
                return@mapNotNull null
            }
            val appInfo = runCatching {
                packageManager.getApplicationInfo(candidate.packageName, PackageManager.GET_META_DATA)
            }.getOrNull()
            val name = appInfo?.let {
                runCatching { packageManager.getApplicationLabel(it).toString() }.getOrNull()
            } ?: candidate.name
            val icon = appInfo?.let {
                runCatching { it.loadIcon(packageManager) }.getOrNull()
            }
            MessageNotificationAppItem(
                name = name,
                packageName = candidate.packageName,
                icon = icon,
                installed = true,
                recommended = true
            )
        }
    }

    /**
     * getPackageInfo throws for an unknown package, which runCatching turns into false.
     */
    private fun isAppInstalled(packageManager: PackageManager, packageName: String): Boolean {
        return runCatching {
            packageManager.getPackageInfo(packageName, 0)
            true
        }.getOrDefault(false)
    }

    /**
     * Wraps the callback API so the load coroutine waits for the watch's list; the isActive check
     * avoids resuming after cancellation.
     */
    private suspend fun queryDeviceWhiteList(): List<String> {
        return suspendCancellableCoroutine<List<String>> { continuation ->
            WatchManager.queryNotificationWhiteList { packageNames ->
                if (continuation.isActive) {
                    continuation.resume(packageNames)
                }
            }
        }
    }

    private suspend fun syncInitialDeviceSettingsIfNeeded(
        initialWhiteListSource: WhiteListSource
    ): Boolean {
        // Nothing to push when the switch is off or nothing is selected, so this counts as
        // success.
        if (!masterSwitchEnabled || selectedPackages.isEmpty()) {
            return true
        }
        if (initialWhiteListSource == WhiteListSource.DEVICE) {
            return true
        }

        // The whitelist goes first, and the switch is turned on only if that succeeded; the result
        // is false on the first failure.
        val packageNames = selectedPackages.toList()
        val whiteListOk = setDeviceNotificationWhiteList(packageNames)
        if (!whiteListOk) {
            return false
        }
        return setDeviceNotificationSwitch(true)
    }

    private suspend fun setDeviceNotificationWhiteList(packageNames: List<String>): Boolean {
        return suspendCancellableCoroutine { continuation ->
            WatchManager.setNotificationWhiteList(packageNames) { ok ->
                if (continuation.isActive) {
                    continuation.resume(ok)
                }
            }
        }
    }

    private suspend fun setDeviceNotificationSwitch(enable: Boolean): Boolean {
        return suspendCancellableCoroutine { continuation ->
            WatchManager.setNotificationSwitch(enable) { ok ->
                if (continuation.isActive) {
                    continuation.resume(ok)
                }
            }
        }
    }

    /**
     * Matches the keyword against name or package name, ignoring case, and marks each copy with
     * its selection state; allApps itself is left as it is.
     */
    private fun renderApps() {
        val matchedApps = allApps.filter { item ->
            if (searchKeyword.isBlank()) {
                true
            } else {
                item.name.contains(searchKeyword, true) || item.packageName.contains(searchKeyword, true)
            }
        }
        val visibleApps = matchedApps.map { item ->
            item.copy(selected = selectedPackages.contains(item.packageName))
        }

        appAdapter.submitList(visibleApps)
        // Rows follow the master switch, so they appear disabled while it is off.
        appAdapter.setEnabledState(masterSwitchEnabled)
        mBind.tvEmptyApps.visibility = if (visibleApps.isEmpty()) View.VISIBLE else View.GONE
        mBind.rvApps.visibility = if (visibleApps.isEmpty()) View.GONE else View.VISIBLE
        mBind.tvAllEnable.isEnabled = masterSwitchEnabled
        mBind.tvAllEnable.alpha = if (masterSwitchEnabled) 1f else 0.45f
    }

    /**
     * Ignored while any load or submit shows the dialog, so requests do not overlap.
     */
    private fun toggleMasterSwitch() {
        if (LoadingDialog.isShowing()) {
            return
        }
        if (!masterSwitchEnabled) {
            val packageNames = packagesForEnabling()
            if (packageNames.isEmpty()) {
                ToastUtil.showMsg(getString(R.string.message_notification_enable_at_least_one))
                return
            }
            submitEnableMaster(packageNames.toList())
        } else {
            submitMasterSwitch(false)
        }
    }

    /**
     * Picks what to whitelist when turning on: the current selection, else the default candidates
     * present in allApps, else the first installed app, else nothing.
     */
    private fun packagesForEnabling(): List<String> {
        if (selectedPackages.isNotEmpty()) {
            return selectedPackages.toList()
        }

        val recommendedSelected = defaultSelectedPackages()
        if (recommendedSelected.isNotEmpty()) {
            return recommendedSelected.toList()
        }

        val firstInstalled = allApps.firstOrNull { it.installed }?.packageName
        return firstInstalled?.let { listOf(it) } ?: emptyList()
    }

    /**
     * State changes only after both calls succeed; if the whitelist call fails, showSettingError
     * hides the dialog and the switch stays off.
     */
    private fun submitEnableMaster(packageNames: List<String>) {
        LoadingDialog.show(this)
        WatchManager.setNotificationWhiteList(packageNames) { ok ->
            if (!ok) {
                showSettingError()
                return@setNotificationWhiteList
            }

            // The switch callback moves to the UI thread before touching views or state.
            WatchManager.setNotificationSwitch(true) { switchOk ->
                runOnUiThread {
                    LoadingDialog.hide()
                    if (switchOk) {
                        selectedPackages.clear()
                        selectedPackages.addAll(packageNames)
                        masterSwitchEnabled = true
                        saveLocalState()
                        updateSwitchIcon()
                        renderApps()
                    } else {
                        ToastUtil.showMsg(getString(R.string.message_notification_setting_failed))
                    }
                }
            }
        }
    }

    /**
     * Called here only to turn the switch off; selectedPackages is kept, so turning the switch
     * back on reuses it.
     */
    private fun submitMasterSwitch(enable: Boolean) {
        LoadingDialog.show(this)
        WatchManager.setNotificationSwitch(enable) { ok ->
            runOnUiThread {
                LoadingDialog.hide()
                if (ok) {
                    masterSwitchEnabled = enable
                    saveLocalState()
                    updateSwitchIcon()
                    renderApps()
                } else {
                    ToastUtil.showMsg(getString(R.string.message_notification_setting_failed))
                }
            }
        }
    }

    /**
     * The selection changes before the push; the snapshot lets submitWhiteListChange undo it on
     * failure.
     */
    private fun toggleApp(packageName: String) {
        if (!masterSwitchEnabled || LoadingDialog.isShowing() || whiteListSetting) {
            return
        }
        val oldPackages = selectedPackages.toList()
        if (selectedPackages.contains(packageName)) {
            selectedPackages.remove(packageName)
        } else {
            selectedPackages.add(packageName)
        }
        submitWhiteListChange(oldPackages)
    }

    private fun enableVisibleApps() {
        if (!masterSwitchEnabled || LoadingDialog.isShowing() || whiteListSetting) {
            return
        }
        // Reads the adapter's current filtered list, so "all" means the apps matching the search.
        val visibleApps = appAdapter.currentList()
            .filter { it.installed }
            .map { it.packageName }
        if (visibleApps.isEmpty()) {
            ToastUtil.showMsg(getString(R.string.message_notification_empty_visible_apps))
            return
        }
        val oldPackages = selectedPackages.toList()
        // Only adds packages; selected apps outside the search stay selected.
        selectedPackages.addAll(visibleApps)
        submitWhiteListChange(oldPackages)
    }

    /**
     * Sends the whole selection rather than a diff. It renders once with the busy flag set and
     * again when the callback lands, restoring oldPackages on failure.
     */
    private fun submitWhiteListChange(oldPackages: List<String>) {
        val packageNames = selectedPackages.toList()
        whiteListSetting = true
        renderApps()

        WatchManager.setNotificationWhiteList(packageNames) { ok ->
            runOnUiThread {
                whiteListSetting = false
                if (ok) {
                    saveLocalState()
                    renderApps()
                } else {
                    selectedPackages.clear()
                    selectedPackages.addAll(oldPackages)
                    ToastUtil.showMsg(getString(R.string.message_notification_setting_failed))
                    renderApps()
                }
            }
        }
    }

    /**
     * Sort key: the three listed packages take 0 to 2, and every other package takes 3.
     */
    private fun recommendedPriority(packageName: String): Int {
        return when (packageName) {
            "com.tencent.mm" -> 0
            "com.eg.android.AlipayGphone" -> 1
            "com.tencent.mobileqq" -> 2
            else -> 3
        }
    }

    /**
     * May be called from a WatchManager callback thread, hence the move to the UI thread.
     */
    private fun showSettingError() {
        runOnUiThread {
            LoadingDialog.hide()
            ToastUtil.showMsg(getString(R.string.message_notification_setting_failed))
        }
    }

    private fun updateSwitchIcon() {
        mBind.stNotificationSwitch.setImageResource(
            if (masterSwitchEnabled) R.mipmap.switch_on_icon else R.mipmap.switch_off_icon
        )
        // Dims the app list while notifications are off.
        mBind.llAppContent.alpha = if (masterSwitchEnabled) 1f else 0.65f
    }

    private fun updatePermissionHint() {
        // The hint stays visible until the listener access check passes.
        mBind.llPermissionHint.visibility = if (hasNotificationListenerPermission()) View.GONE else View.VISIBLE
    }

    private fun showNotificationPermissionDialogIfNeeded() {
        if (hasShownPermissionDialog || LoadingDialog.isShowing() || hasNotificationListenerPermission()) {
            return
        }
        // Set before showing, so a resume while the dialog is up does not stack a second one.
        hasShownPermissionDialog = true
        DialogUtils.buildConfirmDialog(this)
            .setTitle(R.string.message_notification_permission_dialog_title)
            .setMessage(R.string.message_notification_permission_dialog_message)
            .setConfirmText(getString(R.string.message_notification_permission_dialog_confirm))
            .setCancelText(getString(R.string.message_notification_permission_dialog_cancel))
            .setConfirmColor(R.color.dialog_confirm)
            .setOnConfirm { openNotificationListenerSettings() }
            .show()
    }

    /**
     * Reads the secure setting that lists enabled notification listener components and checks it
     * by substring for this app's package or com.tdtech.wear; a null setting counts as none.
     */
    private fun hasNotificationListenerPermission(): Boolean {
        val enabledListeners = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
            ?: ""
        return enabledListeners.contains(packageName, ignoreCase = true) ||
            enabledListeners.contains("com.tdtech.wear", ignoreCase = true)
    }

    /**
     * Falls back to the main settings screen if the listener settings intent cannot be started.
     */
    private fun openNotificationListenerSettings() {
        runCatching {
            startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        }.onFailure {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    /**
     * Keeps only candidates present in allApps, in allApps order, so the result is empty until
     * loadAvailableApps has filled the list.
     */
    private fun defaultSelectedPackages(): LinkedHashSet<String> {
        val candidates = setOf("com.tencent.mm", "com.android.mms", "com.tencent.mobileqq")
        return allApps.filter { candidates.contains(it.packageName) }
            .mapTo(linkedSetOf()) { it.packageName }
    }

    private fun getLocalWhiteList(): List<String> {
        // A missing key yields "[]"; JSON that fails to parse or parses to null gives an empty
        // list.
        val json = KVUtil.getString(whiteListKey(), "[]") ?: ""
        return runCatching {
            gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
        }.getOrNull().orEmpty()
    }

    /**
     * Stores the switch and the ordered selection under keys for the current device.
     */
    private fun saveLocalState() {
        KVUtil.put(switchKey(), masterSwitchEnabled)
        KVUtil.put(whiteListKey(), gson.toJson(selectedPackages.toList()))
    }

    private fun switchKey(): String {
        return "message_notify_switch_${deviceKey()}"
    }

    private fun whiteListKey(): String {
        return "message_notify_whitelist_${deviceKey()}"
    }

    /**
     * Uses "default" when the device or its MAC is missing or blank, so all such devices share one
     * stored state.
     */
    private fun deviceKey(): String {
        return device?.deviceMac?.takeIf { it.isNotBlank() } ?: "default"
    }
}
