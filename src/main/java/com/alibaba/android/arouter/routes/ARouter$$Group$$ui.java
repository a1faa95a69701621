/*
 * Registers the fourteen screens of the "ui" route group with the ARouter framework. When the
 * router loads this group, loadInto fills the supplied atlas map with a RouteMeta for each
 * destination activity, keyed by route path. Later lookups read that map, so callers must use
 * these exact key strings. Nothing here starts an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.health.wearwatch.dqsdk.SDKTestActivity;
import com.health.wearwatch.ui.login.LoginActivity;
import com.health.wearwatch.ui.main.activity.DeviceInfoActivity;
import com.health.wearwatch.ui.main.activity.DeviceSettingActivity;
import com.health.wearwatch.ui.main.activity.EligibleActivity;
import com.health.wearwatch.ui.main.activity.FirmwareUpdateActivity;
import com.health.wearwatch.ui.main.activity.HealthRemindActivity;
import com.health.wearwatch.ui.main.activity.HomeActivity;
import com.health.wearwatch.ui.main.activity.InviteActivity;
import com.health.wearwatch.ui.main.activity.MessageNotificationActivity;
import com.health.wearwatch.ui.main.activity.MonitoringHeartRateActivity;
import com.health.wearwatch.ui.main.activity.RaiseWristActivity;
import com.health.wearwatch.ui.main.activity.ScanActivity;
import com.health.wearwatch.ui.profile.ProfileActivity;

import java.util.Map;

public class ARouter$$Group$$ui implements IRouteGroup {
  /**
   * Writes into the caller's map instead of returning a new one. Each put replaces any earlier
   * entry with the same key, so a path listed twice keeps only its last RouteMeta.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The atlas key keeps the mixed-case path, while the RouteMeta holds its lowercased form. The
    // double-brace HashMap is an anonymous subclass holding one declared parameter, "device", with
    // type code 10. The trailing -1 and -2147483648 (Integer.MIN_VALUE) go to the priority and
    // extra arguments of RouteMeta.build.
    atlas.put("/ui/DeviceInfoActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceInfoActivity.class, "/ui/deviceinfoactivity", "ui", new java.util.HashMap<String, Integer>(){{put("device", 10); }}, -1, -2147483648));
    atlas.put("/ui/DeviceSettingActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceSettingActivity.class, "/ui/devicesettingactivity", "ui", new java.util.HashMap<String, Integer>(){{put("device", 10); }}, -1, -2147483648));
    // A null parameter map means the route declares no typed parameters. The same holds for
    // HomeActivity, InviteActivity, LoginActivity, ProfileActivity and ScanActivity.
    atlas.put("/ui/EligibleActivity", RouteMeta.build(RouteType.ACTIVITY, EligibleActivity.class, "/ui/eligibleactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/FirmwareUpdateActivity", RouteMeta.build(RouteType.ACTIVITY, FirmwareUpdateActivity.class, "/ui/firmwareupdateactivity", "ui", new java.util.HashMap<String, Integer>(){{put("device", 10); }}, -1, -2147483648));
    atlas.put("/ui/HealthRemindActivity", RouteMeta.build(RouteType.ACTIVITY, HealthRemindActivity.class, "/ui/healthremindactivity", "ui", new java.util.HashMap<String, Integer>(){{put("device", 10); }}, -1, -2147483648));
    atlas.put("/ui/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/ui/homeactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/InviteActivity", RouteMeta.build(RouteType.ACTIVITY, InviteActivity.class, "/ui/inviteactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/ui/loginactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/MessageNotificationActivity", RouteMeta.build(RouteType.ACTIVITY, MessageNotificationActivity.class, "/ui/messagenotificationactivity", "ui", new java.util.HashMap<String, Integer>(){{put("device", 10); }}, -1, -2147483648));
    atlas.put("/ui/MonitoringHeartRateActivity", RouteMeta.build(RouteType.ACTIVITY, MonitoringHeartRateActivity.class, "/ui/monitoringheartrateactivity", "ui", new java.util.HashMap<String, Integer>(){{put("device", 10); }}, -1, -2147483648));
    atlas.put("/ui/ProfileActivity", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/ui/profileactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/RaiseWristActivity", RouteMeta.build(RouteType.ACTIVITY, RaiseWristActivity.class, "/ui/raisewristactivity", "ui", new java.util.HashMap<String, Integer>(){{put("device", 10); }}, -1, -2147483648));
    // SDKTestActivity sits in a different package but still joins the "ui" group. Grouping follows
    // the group argument and the path's first segment, not the class's package.
    atlas.put("/ui/SDKTestActivity", RouteMeta.build(RouteType.ACTIVITY, SDKTestActivity.class, "/ui/sdktestactivity", "ui", new java.util.HashMap<String, Integer>(){{put("device", 10); }}, -1, -2147483648));
    // After this final put, the atlas holds these fourteen keys alongside whatever the caller had
    // already stored.
    atlas.put("/ui/ScanActivity", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/ui/scanactivity", "ui", null, -1, -2147483648));
  }
}
