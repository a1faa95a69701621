package com.health.wearwatch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.databinding.ActivityCancelBindingImpl;
import com.health.wearwatch.databinding.ActivityDeviceInfoBindingImpl;
import com.health.wearwatch.databinding.ActivityDeviceSettingBindingImpl;
import com.health.wearwatch.databinding.ActivityEligibleBindingImpl;
import com.health.wearwatch.databinding.ActivityFirmwareUpdateBindingImpl;
import com.health.wearwatch.databinding.ActivityHealthRemindBindingImpl;
import com.health.wearwatch.databinding.ActivityHomeBindingImpl;
import com.health.wearwatch.databinding.ActivityInviteBindingImpl;
import com.health.wearwatch.databinding.ActivityLoginBindingImpl;
import com.health.wearwatch.databinding.ActivityMessageNotificationBindingImpl;
import com.health.wearwatch.databinding.ActivityMonitoringHeartRateBindingImpl;
import com.health.wearwatch.databinding.ActivityProfileBindingImpl;
import com.health.wearwatch.databinding.ActivityRaiseWristBindingImpl;
import com.health.wearwatch.databinding.ActivityScanBindingImpl;
import com.health.wearwatch.databinding.ActivitySdktestBindingImpl;
import com.health.wearwatch.databinding.FragmentActivityBindingImpl;
import com.health.wearwatch.databinding.FragmentDeviceBindingImpl;
import com.health.wearwatch.databinding.FragmentHealthBindingImpl;
import com.health.wearwatch.databinding.FragmentMyBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each binding layout of the app to its *BindingImpl. A layout root must carry the tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCANCEL = 1;

  private static final int LAYOUT_ACTIVITYDEVICEINFO = 2;

  private static final int LAYOUT_ACTIVITYDEVICESETTING = 3;

  private static final int LAYOUT_ACTIVITYELIGIBLE = 4;

  private static final int LAYOUT_ACTIVITYFIRMWAREUPDATE = 5;

  private static final int LAYOUT_ACTIVITYHEALTHREMIND = 6;

  private static final int LAYOUT_ACTIVITYHOME = 7;

  private static final int LAYOUT_ACTIVITYINVITE = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYMESSAGENOTIFICATION = 10;

  private static final int LAYOUT_ACTIVITYMONITORINGHEARTRATE = 11;

  private static final int LAYOUT_ACTIVITYPROFILE = 12;

  private static final int LAYOUT_ACTIVITYRAISEWRIST = 13;

  private static final int LAYOUT_ACTIVITYSCAN = 14;

  private static final int LAYOUT_ACTIVITYSDKTEST = 15;

  private static final int LAYOUT_FRAGMENTACTIVITY = 16;

  private static final int LAYOUT_FRAGMENTDEVICE = 17;

  private static final int LAYOUT_FRAGMENTHEALTH = 18;

  private static final int LAYOUT_FRAGMENTMY = 19;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_cancel, LAYOUT_ACTIVITYCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_device_setting, LAYOUT_ACTIVITYDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_eligible, LAYOUT_ACTIVITYELIGIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_firmware_update, LAYOUT_ACTIVITYFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_health_remind, LAYOUT_ACTIVITYHEALTHREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_invite, LAYOUT_ACTIVITYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_message_notification, LAYOUT_ACTIVITYMESSAGENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_monitoring_heart_rate, LAYOUT_ACTIVITYMONITORINGHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_raise_wrist, LAYOUT_ACTIVITYRAISEWRIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.activity_sdktest, LAYOUT_ACTIVITYSDKTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.fragment_activity, LAYOUT_FRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.fragment_health, LAYOUT_FRAGMENTHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.health.wearwatch.R.layout.fragment_my, LAYOUT_FRAGMENTMY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCANCEL: {
          if ("layout/activity_cancel_0".equals(tag)) {
            return new ActivityCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEINFO: {
          if ("layout/activity_device_info_0".equals(tag)) {
            return new ActivityDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTING: {
          if ("layout/activity_device_setting_0".equals(tag)) {
            return new ActivityDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYELIGIBLE: {
          if ("layout/activity_eligible_0".equals(tag)) {
            return new ActivityEligibleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eligible is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMWAREUPDATE: {
          if ("layout/activity_firmware_update_0".equals(tag)) {
            return new ActivityFirmwareUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmware_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHREMIND: {
          if ("layout/activity_health_remind_0".equals(tag)) {
            return new ActivityHealthRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITE: {
          if ("layout/activity_invite_0".equals(tag)) {
            return new ActivityInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGENOTIFICATION: {
          if ("layout/activity_message_notification_0".equals(tag)) {
            return new ActivityMessageNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONITORINGHEARTRATE: {
          if ("layout/activity_monitoring_heart_rate_0".equals(tag)) {
            return new ActivityMonitoringHeartRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monitoring_heart_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRAISEWRIST: {
          if ("layout/activity_raise_wrist_0".equals(tag)) {
            return new ActivityRaiseWristBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_raise_wrist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSDKTEST: {
          if ("layout/activity_sdktest_0".equals(tag)) {
            return new ActivitySdktestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdktest is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVITY: {
          if ("layout/fragment_activity_0".equals(tag)) {
            return new FragmentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTH: {
          if ("layout/fragment_health_0".equals(tag)) {
            return new FragmentHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_cancel_0", com.health.wearwatch.R.layout.activity_cancel);
      sKeys.put("layout/activity_device_info_0", com.health.wearwatch.R.layout.activity_device_info);
      sKeys.put("layout/activity_device_setting_0", com.health.wearwatch.R.layout.activity_device_setting);
      sKeys.put("layout/activity_eligible_0", com.health.wearwatch.R.layout.activity_eligible);
      sKeys.put("layout/activity_firmware_update_0", com.health.wearwatch.R.layout.activity_firmware_update);
      sKeys.put("layout/activity_health_remind_0", com.health.wearwatch.R.layout.activity_health_remind);
      sKeys.put("layout/activity_home_0", com.health.wearwatch.R.layout.activity_home);
      sKeys.put("layout/activity_invite_0", com.health.wearwatch.R.layout.activity_invite);
      sKeys.put("layout/activity_login_0", com.health.wearwatch.R.layout.activity_login);
      sKeys.put("layout/activity_message_notification_0", com.health.wearwatch.R.layout.activity_message_notification);
      sKeys.put("layout/activity_monitoring_heart_rate_0", com.health.wearwatch.R.layout.activity_monitoring_heart_rate);
      sKeys.put("layout/activity_profile_0", com.health.wearwatch.R.layout.activity_profile);
      sKeys.put("layout/activity_raise_wrist_0", com.health.wearwatch.R.layout.activity_raise_wrist);
      sKeys.put("layout/activity_scan_0", com.health.wearwatch.R.layout.activity_scan);
      sKeys.put("layout/activity_sdktest_0", com.health.wearwatch.R.layout.activity_sdktest);
      sKeys.put("layout/fragment_activity_0", com.health.wearwatch.R.layout.fragment_activity);
      sKeys.put("layout/fragment_device_0", com.health.wearwatch.R.layout.fragment_device);
      sKeys.put("layout/fragment_health_0", com.health.wearwatch.R.layout.fragment_health);
      sKeys.put("layout/fragment_my_0", com.health.wearwatch.R.layout.fragment_my);
    }
  }
}
