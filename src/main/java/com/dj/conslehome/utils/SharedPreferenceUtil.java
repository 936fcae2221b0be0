/*
 * Static store over one SharedPreferences file; init must run first, because every other method
 * uses the static preference field. All values are kept as strings: SaveData writes
 * String.valueOf, and the typed getters parse back with defaults of "false", "0" or "". setBean
 * and getBean keep Serializable objects as Base64 text of their Java serialization.
 */
package com.dj.conslehome.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 保存数据帮助类
 */
public class SharedPreferenceUtil {
    public static SharedPreferences preference;
    //初始化
    public static void init(Context mContext,String name) {
        preference = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
    //保存数据
    public static void SaveData(String Key, Object Value) {
        SharedPreferences.Editor edit = preference.edit();
        // e.g. SaveData("n", 5) stores "5", so getIntData gives 5 and getDoubleData gives 5.0; a
        // null Value is stored as the text null.
        edit.putString(Key, String.valueOf(Value));
        // commit writes synchronously on the calling thread.
        edit.commit();
    }
    //清除全部数据
    public static void CleanData() {
        preference.edit().clear().commit();
    }

    public static boolean getBooleanData(String Key) {
        // Boolean.valueOf gives true only for "true" in any case; any other stored text reads as
        // false.
        return Boolean.valueOf(preference.getString(Key, "false"));
    }

    public static String getStringData(String Key) {
        return preference.getString(Key, "");
    }

    public static int getIntData(String Key) {
        // A missing key gives 0; stored text that is not an integer throws NumberFormatException.
        return Integer.valueOf(preference.getString(Key, "0"));
    }

    public static double getDoubleData(String Key) {
        return Double.valueOf(preference.getString(Key, "0"));
    }

    public static long getLongData(String Key) {
        return Long.valueOf(preference.getString(Key, "0"));
    }

    /**
     * 存储对象
     */
    public static void setBean(String key, Object obj) {
        if (obj instanceof Serializable) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                String temp = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                // An IOException is only printed and nothing is stored; a non-Serializable object
                // throws instead.
                preference.edit().putString(key, temp).commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
    }

    /**
     * 获取对象
     */
    public static Object getBean(String key) {
        Object obj = null;
        try {
            String base64 = preference.getString(key, "");
            // A missing key returns null without decoding.
            if (base64.equals("")) {
                return null;
            }
            byte[] base64Bytes = Base64.decode(base64.getBytes(), Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

}
