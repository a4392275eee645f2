/*
 * Converts between dp, sp and pixels, reads screen size in pixels and dp, and gathers device
 * identifiers: IMEI, Android ID and the Wi-Fi MAC address. getMacAddress picks one of three
 * private readers by SDK level, strips colons, and stores any accepted value through SpHelper
 * before returning it. The IMEI and Android ID getters use App.instance's application context
 * rather than a passed one. Each identifier getter returns an empty string instead of null when it
 * finds no value.
 */
package com.garrilix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.garrilix.common.app.App;
import unnamed.SpHelper;
import unnamed.Logger;

public class DeviceUtil {

    /**
     * Adding 0.5 before truncation rounds non-negative values half up: 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28. If resources cannot be read, the dp value is returned unchanged, as if
     * density were 1.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dp2px with the same rounding: 28px at density 2.75 gives 10.18 + 0.5, truncated
     * to 10. On failure the pixel value comes back unchanged.
     */
    public static int px2dp(Context context, int pxValue) {
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return pxValue;
        }
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * scaledDensity includes the user's font size setting, so the result grows with it: 14sp at
     * scaledDensity 3.0 gives 42.5, truncated to 42.
     */
    public static int sp2px(Context context, float sp) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        // Without a WindowManager the fresh metrics keep their zero defaults, so 0 is returned.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    public static int getScreenWidthDp(Context context) {
        int widthPx = getScreenWidth(context);
        float density = context.getResources().getDisplayMetrics().density;
        // A non-positive density is replaced by 1 so the division stays finite: 1080px at 2.75
        // gives 392.7 + 0.5, truncated to 393.
        if (density <= 0) {
            density = 1.0f;
        }
        return (int) (widthPx / density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

    /**
     * Same rounding as the width: 2340px at density 2.75 is 850.9, and adding 0.5 then truncating
     * gives 851.
     */
    public static int getScreenHeightDp(Context context) {
        int heightPx = getScreenHeight(context);
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0) {
            density = 1.0f;
        }
        return (int) (heightPx / density + 0.5f);
    }

    @SuppressLint("MissingPermission")
    public static String getImei() {
        // Above SDK 28 nothing is queried and the empty string is returned.
        if (Build.VERSION.SDK_INT > 28) {
            return "";
        }
        String imei = "";
        try {
            final TelephonyManager tm = (TelephonyManager) App.instance.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // getImei came in API 26; below it only getDeviceId is asked.
            imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : null;
            if (!TextUtils.isEmpty(imei)) {
                Logger.info("DeviceUtil", "getImei imei = " + imei);
                return imei;
            }
            // An empty getImei result also falls through to getDeviceId. Any exception, such as a
            // SecurityException when phone-state permission is missing, ends with the empty
            // string.
            imei = tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                Logger.info("DeviceUtil", "getDeviceId imei = " + imei);
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static String getImeiBySlot(int slotId) {
        if (Build.VERSION.SDK_INT > 28) {
            return "";
        }
        String imei = "";
        try {
            final TelephonyManager tm = (TelephonyManager) App.instance.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // The getImei(int) overload is looked up by reflection. If it is absent, getMethod
            // throws NoSuchMethodException, which the catch turns into the empty string. slotId is
            // passed as is, so an out-of-range slot is left to the platform.
            Method getImei = tm.getClass().getMethod("getImei", int.class);
            imei = (String) getImei.invoke(tm, slotId);
            Logger.info("DeviceUtil", "slotId = " + slotId + " imei = " + imei);
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
            // Reached only when the reflective call returned null or empty.
            imei = tm.getImei(slotId);
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("DeviceUtil", "getIMEI error : " + e.getMessage());
        }
        return "";
    }

    public static String getAndroidId() {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(App.instance.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Logger.info("DeviceUtil", "AndroidId = " + androidId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null from Settings or an exception above both come back as the empty string.
        if (androidId == null) {
            return "";
        }
        return androidId;
    }

    /**
     * One reader runs per SDK level: below 23 WifiManager, exactly 23 the wlan0 sysfs file, and 24
     * and up the NetworkInterface list. Colons are removed, so AA:BB:CC:DD:EE:FF becomes
     * AABBCCDDEEFF. The value "020000000000" in any case is rejected like null, so nothing is
     * stored and the empty string is returned. This method only writes KEY_MAC_ADDRESS and never
     * reads it back.
     */
    public static String getMacAddress(Context context) {
        String mac = null;
        // <android 6.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getWifiMacAddress(context);
            if (mac != null) {
                Logger.debug("DeviceUtil", "android 5.0以前的方式获取mac " + mac);
                mac = mac.replaceAll(":", "");
                if (!mac.equalsIgnoreCase("020000000000")) {
                    SpHelper.INSTANCE.put("KEY_MAC_ADDRESS", mac);
                    return mac;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mac = getWlan0Mac();
            if (mac != null) {
                Logger.debug("DeviceUtil", "android 6~7 的方式获取的mac " + mac);
                mac = mac.replaceAll(":", "");
                if (!mac.equalsIgnoreCase("020000000000")) {
                    SpHelper.INSTANCE.put("KEY_MAC_ADDRESS", mac);
                    return mac;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mac = getMacAddressFromNetworkInterfaces();
            if (mac != null) {
                Logger.debug("DeviceUtil", "android 7以后 的方式获取的mac " + mac);
                mac = mac.replaceAll(":", "");
                if (!mac.equalsIgnoreCase("020000000000")) {
                    SpHelper.INSTANCE.put("KEY_MAC_ADDRESS", mac);
                    Logger.debug("DeviceUtil", "获取的mac " + mac);
                    return mac;
                }
            }
        }
        Logger.debug("DeviceUtil", "没有获取到MAC");
        return "";
    }

    /**
     * Returns null for a null context, a missing Wi-Fi service or missing connection info.
     * Upper-casing uses English rules so the hex letters do not change under locales such as
     * Turkish, and an empty result is returned as is.
     */
    private static String getWifiMacAddress(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }
        WifiInfo wi = null;
        try {
            wi = wm.getConnectionInfo();
        } catch (Exception e) {
        }
        if (wi == null) {
            return null;
        }
        String result = wi.getMacAddress();
        if (!TextUtils.isEmpty(result)) {
            result = result.toUpperCase(Locale.ENGLISH);
        }
        return result;
    }

    private static String getMacAddressFromNetworkInterfaces() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            Logger.debug("DeviceUtil", "all:" + all.size());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, in any case, is considered; all others are
                // skipped.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                // When wlan0 has no hardware address, the search stops with null instead of
                // checking the remaining interfaces.
                if (macBytes == null) {
                    return null;
                }
                Logger.debug("DeviceUtil", "macBytes:" + macBytes.length + "," + nif.getName());
                StringBuilder macAddress = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X turns a negative byte into its unsigned value, so (byte) -85 prints as
                    // "AB" followed by a colon.
                    macAddress.append(String.format("%02X:", b));
                }
                if (macAddress.length() > 0) {
                    // Drops the trailing colon, so six bytes give the 17 characters
                    // "AA:BB:CC:DD:EE:FF".
                    macAddress.deleteCharAt(macAddress.length() - 1);
                }
                return macAddress.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String getWlan0Mac() {
        BufferedReader br = null;
        String mac = null;
        try {
            // Only the first line of the sysfs file is read. A missing or unreadable file logs the
            // IOException and yields null, and the finally block closes the reader on both paths.
            br = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            mac = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mac;
    }
}
