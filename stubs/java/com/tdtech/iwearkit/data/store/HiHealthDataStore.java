// Stand-in for the vendor watch SDK class com.tdtech.iwearkit.data.store.HiHealthDataStore (the SDK
// is not public). Only the members the app calls. Every call answers from the SimulatedWatch state
// through its callback, posted to the main looper as a device answer would arrive later; the data
// is never null (an empty answer is a String). Codes: 0 success, 100000 a health check batch then
// 200000 its end, 144001 no sleep data, ERR_NOT_CONNECTED when no (or another) watch is connected,
// ERR_BAD_REQUEST for a request the watch does not understand.
package com.tdtech.iwearkit.data.store;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tdtech.iwear.HiHealthDataQuery;
import com.tdtech.iwear.TdHealthDataQuery;
import com.tdtech.iwearkit.data.HiHealthUserInfoDatas;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HiHealthDataStore {

    public static final int SUCCESS = 0;
    public static final int ERR_NOT_CONNECTED = 1;
    public static final int ERR_BAD_REQUEST = 2;
    public static final int DATA_BATCH = 100000;
    public static final int DATA_END = 200000;
    public static final int NO_SLEEP_DATA = 144001;

    private static final String NOT_CONNECTED = "device not connected";
    private static final Handler main = new Handler(Looper.getMainLooper());

    /** Keys of setDeviceSwitchEnable and the items the same switches are read back under. */
    private static final Map<String, String> SWITCH_KEYS = new LinkedHashMap<>();

    static {
        SWITCH_KEYS.put("auto_spo2_measure_enable", "bloodOxygenSwitch");
        SWITCH_KEYS.put("auto_light_screen_enable", "autoLightScreenSwitch");
        SWITCH_KEYS.put("activity_reminder_enable", "sedentaryReminderSwitch");
    }

    private HiHealthDataStore() {
    }

    private static void answer(final ResultCallback callback, final int code, final Object data) {
        main.post(() -> callback.onResult(code, data));
    }

    /** True if a watch is connected (and, when mac is given, it is that watch); else answers the error. */
    private static boolean connected(String mac, ResultCallback callback) {
        SimulatedWatch.Device device = SimulatedWatch.connected();
        if (device == null || (mac != null && SimulatedWatch.find(mac) != device)) {
            answer(callback, ERR_NOT_CONNECTED, NOT_CONNECTED);
            return false;
        }
        return true;
    }

    private static JSONArray array(List<JSONObject> list) {
        JSONArray array = new JSONArray();
        for (JSONObject item : list) {
            array.put(item);
        }
        return array;
    }

    // ---- health data ----

    public static void execQuery(Context context, HiHealthDataQuery query, int timeoutMs, ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        long from = query.getStartTime() * 1000L;
        long to = query.getEndTime() * 1000L;
        try {
            switch (query.getSampleType()) {
                case 4000:
                    answer(callback, SUCCESS, frames(SimulatedWatch.Record.HEALTH_POINT, from, to,
                            "data_frame_list", "data_frame_time_stamp", "data_point_list").toString());
                    break;
                case 4001:
                    answer(callback, SUCCESS, frames(SimulatedWatch.Record.ACTIVE_POINT, from, to,
                            "status_frame_list", "status_frame_time_stamp", "status_point_list").toString());
                    break;
                case 5000:
                    answer(callback, SUCCESS, array(SimulatedWatch.recordsIn(SimulatedWatch.Record.STRESS, from, to)).toString());
                    break;
                default:
                    answer(callback, ERR_BAD_REQUEST, "unsupported sampleType " + query.getSampleType());
            }
        } catch (JSONException e) {
            answer(callback, ERR_BAD_REQUEST, String.valueOf(e.getMessage()));
        }
    }

    /** {"code":0,"funcName":"finished","value":{listName:[{stampName:t, pointsName:[points starting at t]}]}} */
    private static JSONObject frames(SimulatedWatch.Record kind, long from, long to, String listName,
                                     String stampName, String pointsName) throws JSONException {
        Map<Long, JSONArray> byTime = new LinkedHashMap<>();
        for (JSONObject point : SimulatedWatch.recordsIn(kind, from, to)) {
            long time = point.getLong(kind.timeField);
            JSONArray points = byTime.get(time);
            if (points == null) {
                points = new JSONArray();
                byTime.put(time, points);
            }
            points.put(point);
        }
        JSONArray frameList = new JSONArray();
        for (Map.Entry<Long, JSONArray> entry : byTime.entrySet()) {
            frameList.put(new JSONObject().put(stampName, entry.getKey()).put(pointsName, entry.getValue()));
        }
        return new JSONObject()
                .put("code", 0)
                .put("funcName", "finished")
                .put("value", new JSONObject().put(listName, frameList));
    }

    public static void execQueryCoreSleepResult(Context context, long startSec, long endSec, int age, int gender,
                                                ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        List<JSONObject> days = SimulatedWatch.recordsIn(SimulatedWatch.Record.SLEEP_DAY, startSec * 1000L, endSec * 1000L);
        List<JSONObject> minutes = SimulatedWatch.recordsIn(SimulatedWatch.Record.SLEEP_MINUTE, startSec * 1000L, endSec * 1000L);
        if (days.isEmpty() && minutes.isEmpty()) {
            answer(callback, NO_SLEEP_DATA, "no sleep data");
            return;
        }
        try {
            answer(callback, SUCCESS, new JSONObject()
                    .put("errCode", 0)
                    .put("errCodeArr", new JSONArray())
                    .put("statusInDayArr", array(days))
                    .put("statusInMinuteArr", array(minutes)).toString());
        } catch (JSONException e) {
            answer(callback, ERR_BAD_REQUEST, String.valueOf(e.getMessage()));
        }
    }

    public static void getBloodPressureData(Context context, long startMs, long endMs, ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        answer(callback, SUCCESS, array(SimulatedWatch.recordsIn(SimulatedWatch.Record.BLOOD_PRESSURE, startMs, endMs)).toString());
    }

    public static void execTdQuery(Context context, TdHealthDataQuery query, ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        if (query.getMsgType() != 1 || query.getDigiTypeId() != 400011) {
            answer(callback, ERR_BAD_REQUEST, "unsupported msgType/digiTypeId");
            return;
        }
        try {
            answer(callback, SUCCESS, new JSONObject()
                    .put("tgm_list", array(SimulatedWatch.recordsIn(SimulatedWatch.Record.TEMPERATURE,
                            query.getStartTime(), query.getEndTime())))
                    .put("tgm_digi_type_id", query.getDigiTypeId())
                    .put("tgm_msg_type", String.valueOf(query.getMsgType())).toString());
        } catch (JSONException e) {
            answer(callback, ERR_BAD_REQUEST, String.valueOf(e.getMessage()));
        }
    }

    public static void queryHistoryEcgData(Context context, long startSec, long endSec, boolean withData,
                                           ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        try {
            JSONArray packages = new JSONArray();
            for (JSONObject pkg : SimulatedWatch.recordsIn(SimulatedWatch.Record.ECG, startSec * 1000L, endSec * 1000L)) {
                JSONObject copy = new JSONObject(pkg.toString());
                if (!withData) {
                    copy.remove("ecg_data_points");
                }
                packages.put(copy);
            }
            answer(callback, SUCCESS, new JSONObject().put("ecg_auth_pkg", "").put("ecg_data_pkg_list", packages).toString());
        } catch (JSONException e) {
            answer(callback, ERR_BAD_REQUEST, String.valueOf(e.getMessage()));
        }
    }

    // ---- generic item query / set ----

    /**
     * request: {"item":X,"value":{"startTime":..,"endTime":..}}, {"item":X} or the bare item name X.
     * Data items answer their records in range; any other item is a switch read as {"X":value}.
     */
    public static void query(Context context, String mac, String request, ResultCallback callback) {
        if (!connected(mac, callback)) {
            return;
        }
        try {
            String item = request;
            JSONObject range = null;
            if (request != null && request.trim().startsWith("{")) {
                JSONObject json = new JSONObject(request);
                item = json.getString("item");
                range = json.optJSONObject("value");
            }
            long from = range == null ? 0L : range.optLong("startTime", 0L);
            long to = range == null ? Long.MAX_VALUE : range.optLong("endTime", Long.MAX_VALUE);
            switch (item) {
                case "historyBreathHrvData":
                    answer(callback, SUCCESS, array(SimulatedWatch.recordsIn(SimulatedWatch.Record.HRV, from, to)).toString());
                    break;
                case "healthCheckData": {
                    // seconds in the request
                    List<JSONObject> checks = SimulatedWatch.recordsIn(SimulatedWatch.Record.HEALTH_CHECK,
                            from * 1000L, to == Long.MAX_VALUE ? to : to * 1000L);
                    if (!checks.isEmpty()) {
                        answer(callback, DATA_BATCH, new JSONObject()
                                .put("code", 0)
                                .put("count", checks.size())
                                .put("index", 0)
                                .put("HealthCheckDatas", array(checks)).toString());
                    }
                    answer(callback, DATA_END, "end");
                    break;
                }
                case "sleepBreathePauseData":
                    answer(callback, SUCCESS, new JSONObject().put("data_list",
                            array(SimulatedWatch.recordsIn(SimulatedWatch.Record.SLEEP_BREATHE_PAUSE, from, to))).toString());
                    break;
                case "pulseWaveData":
                    answer(callback, SUCCESS, new JSONObject().put("data_list",
                            array(SimulatedWatch.recordsIn(SimulatedWatch.Record.PULSE_WAVE, from, to))).toString());
                    break;
                default:
                    answer(callback, SUCCESS, new JSONObject().put(item, SimulatedWatch.switchValue(item)).toString());
            }
        } catch (JSONException e) {
            answer(callback, ERR_BAD_REQUEST, String.valueOf(e.getMessage()));
        }
    }

    /**
     * json: {"setItem":X,"setValue":{"setEnable":0|1}} or {"setItem":X,"setValue":n} sets switch X;
     * {"setItem":X,"setValue":{"deviceId":mac}} starts a single measurement X.
     */
    public static void set(Context context, String mac, String json, ResultCallback callback) {
        if (!connected(mac, callback)) {
            return;
        }
        try {
            JSONObject request = new JSONObject(json);
            String item = request.getString("setItem");
            Object value = request.get("setValue");
            if (value instanceof JSONObject) {
                JSONObject setValue = (JSONObject) value;
                if (setValue.has("setEnable")) {
                    SimulatedWatch.putSwitch(item, setValue.getInt("setEnable"));
                } else if (!setValue.has("deviceId")) {
                    answer(callback, ERR_BAD_REQUEST, "unknown setValue " + setValue);
                    return;
                }
            } else {
                SimulatedWatch.putSwitch(item, request.getInt("setValue"));
            }
            answer(callback, SUCCESS, "");
        } catch (JSONException e) {
            answer(callback, ERR_BAD_REQUEST, String.valueOf(e.getMessage()));
        }
    }

    // ---- settings ----

    public static void setDeviceUserInfo(Context context, HiHealthUserInfoDatas userInfo, ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        SimulatedWatch.setUserInfo(userInfo);
        answer(callback, SUCCESS, "");
    }

    public static void setCoreSleepEnable(Context context, int enable, ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        SimulatedWatch.putSwitch("TRUSleepSwitch", enable);
        answer(callback, SUCCESS, "");
    }

    /** type: 0 off, 1 smart, 2 real-time; read back as continueMeasureHeartRateMode. */
    public static void setContinueMeasureHeartRateEnable(Context context, int type, ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        SimulatedWatch.putSwitch("continueMeasureHeartRateMode", type);
        answer(callback, SUCCESS, "");
    }

    public static void setDeviceSwitchEnable(Context context, String key, boolean enable, ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        String item = SWITCH_KEYS.get(key);
        if (item == null) {
            answer(callback, ERR_BAD_REQUEST, "unknown switch " + key);
            return;
        }
        SimulatedWatch.putSwitch(item, enable ? 1 : 0);
        answer(callback, SUCCESS, "");
    }

    /** jsonArray: [{"package_name":".."}]. */
    public static void setNotificationWhiteList(Context context, String jsonArray, ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(jsonArray);
            List<String> packages = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                packages.add(array.getJSONObject(i).getString("package_name"));
            }
            SimulatedWatch.setWhiteList(packages);
            answer(callback, SUCCESS, "");
        } catch (JSONException e) {
            answer(callback, ERR_BAD_REQUEST, String.valueOf(e.getMessage()));
        }
    }

    public static void queryNotificationWhiteList(Context context, ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (String pkg : SimulatedWatch.getWhiteList()) {
                array.put(new JSONObject().put("package_name", pkg));
            }
        } catch (JSONException e) {
            answer(callback, ERR_BAD_REQUEST, String.valueOf(e.getMessage()));
            return;
        }
        answer(callback, SUCCESS, array.toString());
    }

    // ---- devices ----

    /** [{"deviceName","deviceMac","deviceSn","deviceConnectState","productType"}] of the bound watches. */
    public static void getDeviceList(Context context, ResultCallback callback) {
        JSONArray array = new JSONArray();
        try {
            for (SimulatedWatch.Device device : SimulatedWatch.devices()) {
                array.put(new JSONObject()
                        .put("deviceName", device.name)
                        .put("deviceMac", device.mac)
                        .put("deviceSn", device.sn)
                        .put("deviceConnectState", device.state)
                        .put("productType", device.productType));
            }
        } catch (JSONException e) {
            answer(callback, ERR_BAD_REQUEST, String.valueOf(e.getMessage()));
            return;
        }
        answer(callback, SUCCESS, array.toString());
    }

    public static void getBatteryInfo(Context context, ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        answer(callback, SUCCESS, String.valueOf(SimulatedWatch.battery()));
    }

    /**
     * Answers 0 once it has taken the request (an error only without a MAC), then binds the watch if new and
     * connects it; the outcome comes only through CONNECTION_STATE_CHANGED (2, or 4 if unreachable).
     */
    public static void connectDevice(Context context, String deviceName, String mac, ResultCallback callback) {
        if (mac == null || mac.trim().isEmpty()) {
            answer(callback, ERR_BAD_REQUEST, "no mac");
            return;
        }
        answer(callback, SUCCESS, "");
        SimulatedWatch.connect(context, deviceName, mac);
    }

    public static void disconnectDevice(Context context, String mac, ResultCallback callback) {
        if (SimulatedWatch.disconnect(context, mac, false)) {
            answer(callback, SUCCESS, "");
        } else {
            answer(callback, ERR_BAD_REQUEST, "device not bound");
        }
    }

    public static void unbindDevice(Context context, String mac, ResultCallback callback) {
        if (SimulatedWatch.disconnect(context, mac, true)) {
            answer(callback, SUCCESS, "");
        } else {
            answer(callback, ERR_BAD_REQUEST, "device not bound");
        }
    }

    public static void sendNotificationToDevice(Context context, Bundle bundle, ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        answer(callback, SUCCESS, "");
    }

    public static void activeShake(Context context, boolean isShake, int shakeNumber, int shakeDuration, int shakeStrength,
                                   ResultCallback callback) {
        if (!connected(null, callback)) {
            return;
        }
        answer(callback, SUCCESS, "");
    }
}
