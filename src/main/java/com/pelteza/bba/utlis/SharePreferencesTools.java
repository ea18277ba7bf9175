/*
 * Saves and loads any Serializable object in a private SharedPreferences file. The object is
 * Java-serialized, encoded as an uppercase hex string and stored under a key. Reading decodes the
 * hex and deserializes it back.
 */
package com.pelteza.bba.utlis;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SharePreferencesTools {

    /**
     * @param context
     * @param fileName
     *            保存的xml文件名
     * @param key
     * @param value
     */
    public static void saveObjectToSharePreferences(Context context,
                                                    String fileName, String key, Object value) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(
                    fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // 先将序列化结果写到byte缓存中，其实就分配一个内存空间
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // 将对象序列化写入byte缓存
            oos.writeObject(value);
            // 将序列化的数据转为16进制保存
            String bytesToHexString = bytesToHexString(bos.toByteArray());
            // 保存该16进制数组
            editor.putString(key, bytesToHexString);
            // commit writes the change synchronously before the method returns.
            editor.commit();
        } catch (IOException e) {
            // A value that cannot be serialized makes writeObject throw an IOException, which is
            // rethrown here as IllegalArgumentException.
            throw new IllegalArgumentException("value cannot be serialized", e);
        }
    }

    // byte转16进制
    private static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        if (src.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer(src.length);
        String temp;
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF treats the byte as unsigned; for example, byte -5 becomes 251,
            // "fb", stored as "FB", while byte 10 gives "a", padded to "0A".
            temp = Integer.toHexString(0xFF & src[i]);
            if (temp.length() < 2) {
                sb.append(0);
            }
            sb.append(temp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Returns null when the key is absent, when the stored string is empty, or when decoding or
     * deserializing fails.
     */
    public static Object readObjectFromSharePreferences(Context context,
                                                        String fileName, String key) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(
                    fileName, Context.MODE_PRIVATE);
            // 如是仅仅存了一个对象，先判断是否存了该对象
            if (preferences.contains(key)) {
                String string = preferences.getString(key, "");
                if (TextUtils.isEmpty(string)) {
                    return null;
                } else {
                    byte[] stringToBytes = StringToBytes(string);
                    ByteArrayInputStream bis = new ByteArrayInputStream(
                            stringToBytes);
                    ObjectInputStream ois = new ObjectInputStream(bis);
                    Object object = ois.readObject();
                    return object;
                }
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] StringToBytes(String string) {
        String cleandStr = string.toUpperCase().trim();
        // Each byte needs two hex digits, so a string of odd length gives null.
        if (cleandStr.length() % 2 != 0) {
            return null;
        }
        byte[] result = new byte[cleandStr.length() / 2];
        for (int i = 0; i < cleandStr.length(); i++) {
            int as = cleandStr.charAt(i);
            // The first digit is the high nibble times 16 and the second the low nibble; for
            // example, "FB" gives 15*16 + 11 = 251, stored as byte -5.
            int ho = (as >= '0' && as <= '9') ? (as - '0') * 16
                    : (as >= 'A' && as <= 'F') ? (as - 'A' + 10) * 16 : -1;
            if (ho == -1) {
                return null;
            }
            int ae = cleandStr.charAt(++i);
            int lo = (ae >= '0' && ae <= '9') ? ae - '0'
                    : (ae >= 'A' && ae <= 'F') ? ae - 'A' + 10 : -1;
            if (lo == -1) {
                return null;
            }
            // The index i has already been advanced to the second digit, so i / 2 is still the
            // index of the pair, for example i = 1 gives 0.
            result[i / 2] = (byte) (ho + lo);
        }
        return result;
    }

}
