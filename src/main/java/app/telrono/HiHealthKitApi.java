/*
 * Exposes a single shared instance that takes feature requests from outside callers and runs them
 * in the background. executeAPI checks the callback and the params string, reports empty params
 * with code 2, and fills an empty featureId from the connected device's identify. It then queues
 * an ExecuteApiTask on a single-thread executor. Two static helpers copy health fields from a
 * HiHealthKitData into a HiHealthWearData, and the heart-rate one rejects out-of-range values. The
 * connected callback does nothing and the disconnected one only logs.
 */
package app.telrono;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.tdtech.iwear.HiHealthKitData;
import com.tdtech.iwear.ICommonCallback;
import com.tdtech.tdcommonmodel.application.BaseApplication;
import com.tdtech.tdcommonmodel.datatypes.DeviceInfo;
import com.tdtech.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.tdtech.tdlogsmodel.TdLogUtil;
import com.tdtech.tdservicesmgr.kitbinder.KitWearImp;
import com.tdtech.wear.HiHealthWearData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HiHealthKitApi implements ServiceConnection {
    /**
     * With one worker thread, tasks queued by executeAPI run one at a time, in the order they were
     * submitted, off the caller's thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Tasks such as StopAccelerationTask reach this binder through their api reference, so every
     * task shares the same instance.
     */
    public final KitWearImp kitWear = new KitWearImp();
    public ServiceConnectionListener serviceListener;

    /**
     * Each call logs first and then returns the instance held by HiHealthKitApiHolder.
     */
    public static HiHealthKitApi getInstance() {
        TdLogUtil.i("TelroNo", "HiHealthKitAPI getInstance");
        return HiHealthKitApiHolder.INSTANCE;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        TdLogUtil.i("TelroNo", "onServiceDisconnected");
    }

    /**
     * Returns true only after all fourteen fields have been read, checked and written. It returns
     * false on null input, on warning_enable outside 0..1, or on any negative limit or threshold.
     * The method puts nothing into output before every check has passed.
     */
    public static boolean convertToHeartRateZoneData(HiHealthKitApi api, HiHealthKitData input, HiHealthWearData output) {
        if (input == null) {
            TdLogUtil.i("TelroNo", "convertToHeartRateZoneData fail input null");
            return false;
        }

        int warningEnable = input.getInt("warning_enable");
        int warningLimit = input.getInt("warning_limit");
        int fitnessThreshold = input.getInt("fitness_threshold");
        int warmUpThreshold = input.getInt("warm_up_threshold");
        int fatBurnThreshold = input.getInt("fat_burn_threshold");
        int aerobicThreshold = input.getInt("aerobic_threshold");
        int anaerobicThreshold = input.getInt("anaerobic_threshold");
        int aerobicBaseThreshold = input.getInt("aerobic_base_threshold");
        int aerobicAdvanceThreshold = input.getInt("aerobic_advance_threshold");
        int lacticAcidThreshold = input.getInt("lactic_acid_threshold");
        int anaerobicBaseThreshold = input.getInt("anaerobic_base_threshold");
        int anaerobicAdvanceThreshold = input.getInt("anaerobic_advance_threshold");
        int maxThreshold = input.getInt("max_threshold");
        int classifyMethod = input.getInt("classify_method");

        TdLogUtil.i("TelroNo", "convertToHeartRateZoneData warningLimit: " + warningLimit +
                " warningEnable: " + warningEnable +
                " fitnessThreshold: " + fitnessThreshold +
                " warmUpThreshold: " + warmUpThreshold +
                " fatBurnThreshold: " + fatBurnThreshold +
                " aerobicThreshold: " + aerobicThreshold +
                " anaerobicThreshold: " + anaerobicThreshold +
                " aerobicBaseThreshold: " + aerobicBaseThreshold +
                " aerobicAdvanceThreshold: " + aerobicAdvanceThreshold +
                " lacticAcidThreshold: " + lacticAcidThreshold +
                " anaerobicBaseThreshold: " + anaerobicBaseThreshold +
                " anaerobicAdvanceThreshold: " + anaerobicAdvanceThreshold +
                " maxThreshold: " + maxThreshold +
                " classifyMethod: " + classifyMethod);

        // warning_enable is treated as a flag. For example, 2 or -1 fails here and nothing is
        // copied.
        if (warningEnable < 0 || warningEnable > 1) {
            TdLogUtil.i("TelroNo", "convertToHeartRateZoneData invalid.");
            return false;
        }

        // classify_method is left out of this check, so any int value for it is copied. A single
        // negative field, such as max_threshold = -1, rejects the whole record.
        if (warningLimit < 0 ||
                fitnessThreshold < 0 ||
                warmUpThreshold < 0 ||
                fatBurnThreshold < 0 ||
                aerobicThreshold < 0 ||
                anaerobicThreshold < 0 ||
                aerobicBaseThreshold < 0 ||
                aerobicAdvanceThreshold < 0 ||
                lacticAcidThreshold < 0 ||
                anaerobicBaseThreshold < 0 ||
                anaerobicAdvanceThreshold < 0 ||
                maxThreshold < 0) {
            TdLogUtil.i("TelroNo", new Object[]{"convertToHeartRateZoneData error."});
            return false;
        }

        // Writing starts only after validation, so output never receives part of a rejected
        // record.
        output.putInt("warning_enable", warningEnable);
        output.putInt("warning_limit", warningLimit);
        output.putInt("fitness_threshold", fitnessThreshold);
        output.putInt("warm_up_threshold", warmUpThreshold);
        output.putInt("fat_burn_threshold", fatBurnThreshold);
        output.putInt("aerobic_threshold", aerobicThreshold);
        output.putInt("anaerobic_threshold", anaerobicThreshold);
        output.putInt("aerobic_base_threshold", aerobicBaseThreshold);
        output.putInt("aerobic_advance_threshold", aerobicAdvanceThreshold);
        output.putInt("lactic_acid_threshold", lacticAcidThreshold);
        output.putInt("anaerobic_base_threshold", anaerobicBaseThreshold);
        output.putInt("anaerobic_advance_threshold", anaerobicAdvanceThreshold);
        output.putInt("max_threshold", maxThreshold);
        output.putInt("classify_method", classifyMethod);

        return true;
    }

    /**
     * Unlike the heart-rate converter, this one does no range checking and reports no result. On
     * null input it logs and returns without touching output. Otherwise it copies height, birthday
     * and gender as ints and weight as a float.
     */
    public static void convertToUserInfoData(HiHealthKitApi api, HiHealthKitData input, HiHealthWearData output) {
        if (input == null) {
            TdLogUtil.i("TelroNo", "convertToUserInfoData fail input null");
            return;
        }

        int height = input.getInt("height");
        float weight = input.getFloat("weight");
        int birthday = input.getInt("birthday");
        int gender = input.getInt("gender");
        
        output.putInt("height", height);
        output.putFloat("weight", weight);
        output.putInt("birthday", birthday);
        output.putInt("gender", gender);
    }

    /**
     * Checks run in order: a null callback ends the call silently, and empty params are answered
     * through the callback. Only requests that pass both checks are queued. The method returns
     * before the queued task runs.
     */
    public final void executeAPI(String featureName, String packageName, String featureId, String params, ICommonCallback callback) {
        Log.i("TelroNo", "executeAPI enter ".concat(featureName));
        Log.d("TelroNo", "executeAPI enter from " + packageName);
        Log.d("TelroNo", "executeAPI enter id " + featureId);

        // With no callback there is nowhere to send a result, so the request is dropped after a
        // log.
        if (callback == null) {
            Log.e("TelroNo", "executeAPI callback is null");
            return;
        }

        // Null or empty params get code 2 and "param invalid". A RemoteException while delivering
        // that result is logged and swallowed, and nothing is queued.
        if (TextUtils.isEmpty(params)) {
            Log.e("TelroNo", "params jsonParams error");
            Log.e("TelroNo", "executeAPI params error");
            try {
                callback.onResult(2, "param invalid");
            } catch (RemoteException e) {
                Log.e("TelroNo", "executeAPI RemoteException");
            }
            return;
        }

        if (TextUtils.isEmpty(featureId)) {
            Log.e("TelroNo", "params devMac error");
        }

        // Without an id, fall back to the identify of the connected device
        if (TextUtils.isEmpty(featureId)) {
            // The lookup is passed the still-empty featureId. If it returns a DeviceInfo, its
            // identify replaces featureId; otherwise featureId stays empty and is passed on as is.
            TdDeviceMgr deviceMgr = TdDeviceMgr.getInstance(BaseApplication.getContext());
            DeviceInfo deviceInfo = deviceMgr.getConnectDeviceInfoInner(featureId);
            if (deviceInfo != null) {
                featureId = deviceInfo.getDeviceIdentify();
            }
        }

        // The callback, the original params and the possibly replaced featureId all go to the
        // task.
        this.executor.execute(new ExecuteApiTask(this, callback, featureName, packageName, featureId, params));
    }
}
