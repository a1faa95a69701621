// Stand-in for the vendor watch SDK (the SDK is not public): the one simulated watch behind the
// HiHealthDataStore stand-in. It is not part of the vendor API; tests and the start run put state in
// here, and HiHealthDataStore answers every call from it.
//
// State kept in memory: bound devices (name, MAC, SN, product type, connection state, reachable),
// battery, switch values (keyed by the item names the app reads back, e.g. "TRUSleepSwitch"), the
// notification white list, the user info last pushed, and health records of
// each kind (Record). A record is one JSON object in the shape the app parses (field names of
// dqsdk/bean/*.kt); each kind names the field that holds its time and that field's unit.
package com.tdtech.iwearkit.data.store;

import android.content.Context;
import android.content.Intent;

import com.tdtech.iwearkit.data.HiHealthUserInfoDatas;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SimulatedWatch {

    public static final String ACTION_CONNECTION_STATE_CHANGED = "com.tdtech.wear.action.CONNECTION_STATE_CHANGED";
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 3;
    public static final int STATE_CONNECT_FAILED = 4;

    /** Kinds of health records, with the field holding each record's time and its unit in ms. */
    public enum Record {
        /** data_point_list item of sampleType 4000 (data_point_type 1..9), time in seconds. */
        HEALTH_POINT("data_point_start_time", 1000L),
        /** status_point_list item of sampleType 4001, time in seconds. */
        ACTIVE_POINT("status_point_start_time", 1000L),
        /** stress item of sampleType 5000 {start_time, end_time, score, grade}, seconds. */
        STRESS("start_time", 1000L),
        /** statusInDayArr item of core sleep, time in ms. */
        SLEEP_DAY("startTime", 1L),
        /** statusInMinuteArr item of core sleep {startTime, endTime, status}, time in ms. */
        SLEEP_MINUTE("startTime", 1L),
        /** blood pressure item {bpi_hp, bpi_lp, bpi_pulse, time_info, data_type}, ms. */
        BLOOD_PRESSURE("time_info", 1L),
        /** tgm_list item of temperature, ms. */
        TEMPERATURE("gmi_time_stamp", 1L),
        /** ecg_data_pkg_list item, seconds. */
        ECG("ecg_start_time", 1000L),
        /** historyBreathHrvData item {hrv_time, hrv_total}, ms. */
        HRV("hrv_time", 1L),
        /** HealthCheckDatas item, generateTime in seconds. */
        HEALTH_CHECK("generateTime", 1000L),
        /** sleepBreathePauseData item {generate_time, measure_ahi, risk_level}, ms. */
        SLEEP_BREATHE_PAUSE("generate_time", 1L),
        /** pulseWaveData item {measure_time, measure_result, measure_type}, ms. */
        PULSE_WAVE("measure_time", 1L);

        final String timeField;
        final long msPerUnit;

        Record(String timeField, long msPerUnit) {
            this.timeField = timeField;
            this.msPerUnit = msPerUnit;
        }
    }

    static final class Device {
        String name;
        String mac;
        String sn;
        int productType;
        int state = STATE_DISCONNECTED;
        boolean reachable = true;
    }

    private static final List<Device> devices = new ArrayList<>();
    private static final Map<Record, List<JSONObject>> records = new EnumMap<>(Record.class);
    private static final Map<String, Integer> switches = new HashMap<>();
    private static final List<String> whiteList = new ArrayList<>();
    private static HiHealthUserInfoDatas userInfo;
    private static int battery = 100;

    private SimulatedWatch() {
    }

    /** Forgets every device, record, switch, white list entry and user info. */
    public static synchronized void reset() {
        devices.clear();
        records.clear();
        switches.clear();
        whiteList.clear();
        userInfo = null;
        battery = 100;
    }

    /** Binds a watch (or updates the bound one with this MAC); connected sets its state at once, without a broadcast. */
    public static synchronized void putDevice(String name, String mac, String sn, int productType, boolean connected) {
        Device device = find(mac);
        if (device == null) {
            device = new Device();
            devices.add(device);
        }
        device.name = name;
        device.mac = mac;
        device.sn = sn;
        device.productType = productType;
        if (connected) {
            for (Device other : devices) {
                other.state = STATE_DISCONNECTED;
            }
            device.state = STATE_CONNECTED;
        }
    }

    /** An unreachable watch fails to connect (broadcast state 4). */
    public static synchronized void setReachable(String mac, boolean reachable) {
        Device device = find(mac);
        if (device != null) {
            device.reachable = reachable;
        }
    }

    public static synchronized void putBattery(int percent) {
        battery = percent;
    }

    public static synchronized void putSwitch(String item, int value) {
        switches.put(item, value);
    }

    /** The value of a switch item, or null if it was never set. */
    public static synchronized Integer getSwitch(String item) {
        return switches.get(item);
    }

    /** Puts one record of the given kind; json is one object in the shape the app parses. */
    public static synchronized void putRecord(Record kind, String json) {
        try {
            JSONObject record = new JSONObject(json);
            if (!record.has(kind.timeField)) {
                throw new IllegalArgumentException(kind + " record needs " + kind.timeField);
            }
            List<JSONObject> list = records.get(kind);
            if (list == null) {
                list = new ArrayList<>();
                records.put(kind, list);
            }
            list.add(record);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static synchronized HiHealthUserInfoDatas getUserInfo() {
        return userInfo;
    }

    public static synchronized List<String> getWhiteList() {
        return new ArrayList<>(whiteList);
    }

    // ---- used by HiHealthDataStore ----

    static synchronized Device find(String mac) {
        if (mac == null) {
            return null;
        }
        for (Device device : devices) {
            if (device.mac != null && device.mac.trim().equalsIgnoreCase(mac.trim())) {
                return device;
            }
        }
        return null;
    }

    static synchronized Device connected() {
        for (Device device : devices) {
            if (device.state == STATE_CONNECTED) {
                return device;
            }
        }
        return null;
    }

    static synchronized List<Device> devices() {
        return new ArrayList<>(devices);
    }

    /** Binds the watch if new, then connects it; broadcasts the state reached (2 or 4). */
    static void connect(Context context, String name, String mac) {
        Device previous;
        Device device;
        synchronized (SimulatedWatch.class) {
            device = find(mac);
            if (device == null) {
                device = new Device();
                device.name = name;
                device.mac = mac;
                device.sn = "";
                devices.add(device);
            }
            if (!device.reachable) {
                device.state = STATE_DISCONNECTED;
                previous = null;
            } else {
                previous = connected();
                if (previous == device) {
                    previous = null;
                } else if (previous != null) {
                    previous.state = STATE_DISCONNECTED;
                }
                device.state = STATE_CONNECTED;
            }
        }
        if (previous != null) {
            broadcast(context, STATE_DISCONNECTED, previous.name);
        }
        broadcast(context, device.reachable ? STATE_CONNECTED : STATE_CONNECT_FAILED, device.name);
    }

    /** Disconnects the watch; false if no such watch is bound. */
    static boolean disconnect(Context context, String mac, boolean unbind) {
        Device device;
        boolean wasConnected;
        synchronized (SimulatedWatch.class) {
            device = find(mac);
            if (device == null) {
                return false;
            }
            wasConnected = device.state == STATE_CONNECTED;
            device.state = STATE_DISCONNECTED;
            if (unbind) {
                devices.remove(device);
            }
        }
        if (wasConnected) {
            broadcast(context, STATE_DISCONNECTED, device.name);
        }
        return true;
    }

    static synchronized int battery() {
        return battery;
    }

    static synchronized int switchValue(String item) {
        Integer value = switches.get(item);
        return value == null ? 0 : value;
    }

    static synchronized void setUserInfo(HiHealthUserInfoDatas info) {
        HiHealthUserInfoDatas copy = new HiHealthUserInfoDatas();
        copy.setGender(info.getGender());
        copy.setBirthday(info.getBirthday());
        copy.setHeight(info.getHeight());
        copy.setWeight(info.getWeight());
        userInfo = copy;
    }

    static synchronized void setWhiteList(List<String> packages) {
        whiteList.clear();
        whiteList.addAll(packages);
    }

    /** Records of a kind whose time lies in [fromMs, toMs], oldest first. */
    static synchronized List<JSONObject> recordsIn(final Record kind, long fromMs, long toMs) {
        List<JSONObject> found = new ArrayList<>();
        List<JSONObject> list = records.get(kind);
        if (list != null) {
            for (JSONObject record : list) {
                long timeMs = record.optLong(kind.timeField) * kind.msPerUnit;
                if (timeMs >= fromMs && timeMs <= toMs) {
                    found.add(record);
                }
            }
        }
        Collections.sort(found, (a, b) -> Long.compare(a.optLong(kind.timeField), b.optLong(kind.timeField)));
        return found;
    }

    private static void broadcast(Context context, int state, String devName) {
        Intent intent = new Intent(ACTION_CONNECTION_STATE_CHANGED);
        intent.setPackage(context.getPackageName());
        intent.putExtra("state", state);
        intent.putExtra("devName", devName);
        context.sendBroadcast(intent);
    }
}
