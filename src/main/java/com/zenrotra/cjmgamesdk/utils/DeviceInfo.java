/*
 * Collects device facts for the SDK: model, platform string, OS version, screen size, a MAC
 * address and a persistent device id. getDeviceId works with AppPrefs: a stored id wins, otherwise
 * the Android ID is stored and returned, otherwise a random UUID is. For the MAC address,
 * getWlanMacBytes finds the wlan0 interface, formatMac renders its six bytes as colon-separated
 * uppercase hex via HEX_DIGITS, and getMacAddress drops empty or placeholder results.
 */
package com.zenrotra.cjmgamesdk.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

/**
 * 获取设备信息
 */
public class DeviceInfo {
    
	private static final byte[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
		'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
     * 获取设备型号
     *
     * @return 去除空白后的设备型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // Trimming and then deleting every whitespace run turns a model such as " Pixel 7 "
            // into "Pixel7".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * 获取设备id(优先已保存的id，其次android_id，否则随机生成)
     */
    public static String getDeviceId(Context context) {
        String id = AppPrefs.getDeviceId(context);
        // CommonUtils.isValid decides whether each candidate is usable; a rejected one moves the
        // lookup on to the next source.
        if (CommonUtils.isValid(id)) {
        	return id;
        }
        
        id = getAndroidId(context);
        if (CommonUtils.isValid(id)) {
        	AppPrefs.setDeviceId(context, id);
        	return id;
        }

        // Removing the dashes leaves a 32-character hex id, and storing it makes later calls
        // return the same value.
        id = UUID.randomUUID().toString().replace("-", "");
        AppPrefs.setDeviceId(context, id);
        return id;
    }

    private static String formatMac(final byte[] mac) {
        // Only a six-byte address is formatted; anything else, including null, yields an empty
        // string that getMacAddress maps to null.
        if (mac == null || mac.length != 6) {
            return "";
        }
        // 17 bytes hold six two-digit hex pairs plus five colons, so {0x0A, 0x1B, ...} becomes
        // "0A:1B:...".
        final byte[] buf = new byte[17];
        int bufIndex = 0;

        for (int i = 0, iL = 5; i <= iL; i++) {
            final byte b = mac[i];

            // The mask is applied before the shift so a negative byte gives no sign-extended
            // index: 0xAB gives index 10 ('A'), then 11 ('B') from the line below.
            buf[bufIndex++] = HEX_DIGITS[(b & 0xF0) >> 4];
            buf[bufIndex++] = HEX_DIGITS[b & 0x0F];

            if (i != iL) {
                buf[bufIndex++] = (byte) ':';
            }
        }
        return new String(buf);
    }

    /**
     * 获取平台类型 android
     */
    public static String getPlatform() {
        return "android";
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getScreenResolution(Context context) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // getRealSize needs API 17, which the TargetApi annotation marks, and the result is
        // formatted as "width*height", for example "1080*2340".
        display.getRealSize(point);
        return point.x + "*" + point.y;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // One fixed Android ID value is turned into null, so getDeviceId falls back to a random id
        // for it.
        if (CommonUtils.isValid(id) && id.equals("9774d56d682e549c")) {
        	id = null;
        }
        return id;
    }
    /**
     * 获取mac地址，错误消息记录到log<br/>
     *
     * @return mac地址，带':'
     */
    public static String getMacAddress() {
        String mac = formatMac(getWlanMacBytes());
        if(TextUtils.isEmpty(mac))
            return null;
        else if(mac.equals("02:00:00:00:00:00"))	//忽略占位mac地址02:00:00:00:00:00
        	return null;
        else
        	return mac;
    }
    
    /**
     * 获取无线网卡mac地址
     *
     */
    private static byte[] getWlanMacBytes() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return null;
            }
            for (; interfaces.hasMoreElements(); ) {
                NetworkInterface ni = interfaces.nextElement();
                // Only the interface named wlan0 is used, and its address may be null, which
                // formatMac turns into an empty string.
                if (ni.getName().equals("wlan0")) {
                    return ni.getHardwareAddress();
                }
            }
        } catch (Exception e) {
            // Any failure while enumerating interfaces is logged and reported as null.
            Log.e("tag", e.getMessage(), e);
        }
        return null;
    }
}
