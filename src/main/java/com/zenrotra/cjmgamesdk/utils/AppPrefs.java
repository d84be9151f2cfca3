/*
 * Persists SDK state in the private SharedPreferences file named by PREFS_NAME: an activation
 * object, a device id, a first-activation flag and an identity-reminder count. Simple values are
 * written synchronously with commit() through getEditor and read back with per-call
 * getSharedPreferences lookups, each reader supplying its own default. saveActivateEntity stores
 * the activation object as Java-serialized, Base64-encoded text, and loadActivateEntity reverses
 * those steps. The static activateData and prefs fields are shared by every caller, and prefs is
 * filled from the first Context that reaches getEditor.
 */
package com.zenrotra.cjmgamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zenrotra.cjmgamesdk.entity.ActivateEntity;
import com.zenrotra.cjmgamesdk.entity.IdentifityEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地数据存储处理
 */
public class AppPrefs {
    
	private static final String PREFS_NAME = "ApplicationInfo"; //SharedPreferences文件名
	private final static String ACTIVATE_KEY="ApplicationInfo_Activa"; //激活信息保存键值对key
	private final static String DEVICE_ID_KEY="ApplicationInfo_deviceId"; //设备id保存键值对key
	private final static String IDENTITY_REMIND_NUM_KEY="ApplicationInfo_IdentityRemindNum";
	private final static String  IS_FIRST_ACTIVATE_KEY=	"ApplicationInfo_IsFirstActivate";	//保存首次激活状态键值对的key
	private static String activateData; //保存的激活信息
    private static SharedPreferences prefs;

    /**
     * getIdentityRemindNum returns 3 until this has stored a count.
     */
    public static void setIdentityRemindNum(Context ctx, int num) {
        SharedPreferences.Editor editor = getEditor(ctx);
        editor.putInt(IDENTITY_REMIND_NUM_KEY, num).commit();
    }

    /**
     * 保存激活数据
     */
    public static void saveActivateEntity(Context context, ActivateEntity entity){
        // ActivateEntity is the declared type, so this passes only when that class implements
        // Serializable; a null entity also fails the check, and in both cases nothing is saved.
        if(entity instanceof Serializable){
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            ObjectOutputStream oos = null;// 输出流
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(entity);
                // The serialized bytes become Base64 text so they fit in a string preference, and
                // the same text is kept in the static activateData.
                activateData = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                AppPrefs.getEditor(context).putString(ACTIVATE_KEY, activateData).commit();
                oos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally{
                try {
                    baos.close();
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存设备id
     */
    public static void setDeviceId(Context context, String deviceId) {
        getEditor(context).putString(DEVICE_ID_KEY, deviceId).commit();
    }
    
    /**
     * 保存设备是否是首次激活
     */
    public static void setFirstActivate(Context context, boolean isFirst) {
        getEditor(context).putBoolean(IS_FIRST_ACTIVATE_KEY, isFirst).commit();
    }
    
    /**
     * 取出是否首次激活信息
     */
    public static boolean isFirstActivate(Context context) {
        SharedPreferences pre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // With no stored value the device counts as first-activated, so this returns true until
        // setFirstActivate(false) has run.
        return pre.getBoolean(IS_FIRST_ACTIVATE_KEY, true);
    }

    /**
     * 取出明文设备id
     */
    public static String getDeviceId(Context context) {
        SharedPreferences pre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns null until setDeviceId has run, and DeviceInfo.getDeviceId treats that as the
        // cue to choose a new id.
        return pre.getString(DEVICE_ID_KEY, null);
    }

    public static int getIdentityRemindNum(Context ctx) {
        SharedPreferences pre = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pre.getInt(IDENTITY_REMIND_NUM_KEY, 3);
    }

    /**
     * 获取激活信息
     *
     * @return activateEntity 激活信息
     */
    public static ActivateEntity loadActivateEntity(Context context){
    	ActivateEntity loadedEntity = null;
        try {
            // A null context cannot reach the preferences, so an empty entity holding an empty
            // IdentifityEntity is returned instead of null.
            if(context== null){
                ActivateEntity  activateEntity = new ActivateEntity();
                activateEntity.setIdentifityEntity(new IdentifityEntity());
                return activateEntity;
            }
            SharedPreferences pre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);            
            String json = pre.getString(ACTIVATE_KEY, null);
            // Nothing has been saved yet, so the result is null, unlike the empty entity returned
            // for a null context or an unreadable value.
            if (json == null)
                return null;
            // Turns the stored text back into bytes before deserializing, reversing
            // saveActivateEntity's Base64 step.
            byte[] base64Bytes = Base64.decode(json.getBytes(), Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // Read or class-lookup failures are printed by the catches below and leave
                // loadedEntity null, which falls through to the empty-entity branch.
                loadedEntity = (ActivateEntity) ois.readObject();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    ois.close();
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(loadedEntity != null){
                return loadedEntity;
            }else{
                ActivateEntity  activateEntity = new ActivateEntity();
                activateEntity.setIdentifityEntity(new IdentifityEntity());
                return activateEntity;
            }
        } catch (Exception e) {
            // Other failures are logged and return loadedEntity, which is null unless it was
            // already read.
            Logger.getInstance().error("Exception: " + e);
        }
        return loadedEntity;
    }

    /**
     * Caches the SharedPreferences from the first context passed, and later calls reuse it
     * whatever context they supply; each call still returns a fresh Editor.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs.edit();
    }
}
