/*
 * Keeps objects in a process-wide map under string keys, held only through weak references, so
 * storing an object does not keep it alive. getInstance lazily creates the one shared instance
 * with double-checked locking on the volatile field.
 */
package com.pelteza.bba.widget;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DateHolder {
    private Map dataList = new HashMap<>();

    //---------------------进程内部数据传递------start--------------------------
    // 简单的单例模式
    private static volatile DateHolder instance = null;

    public static DateHolder getInstance() {
        if (instance == null) {
            synchronized (DateHolder.class) {
                if (instance == null) {
                    instance = new DateHolder();
                }
            }
        }
        return instance;
    }

    public void setData(String key, Object obje){
        // A second setData with the same key replaces the earlier reference.
        WeakReference<Object> weakReference = new WeakReference<>(obje);
        this.dataList.put(key,weakReference);
    }

    public Object getData(String key){
        WeakReference<Object> weakReference = (WeakReference<Object>) this.dataList.get(key);
        // Returns null both when the key was never set and when its object has been garbage
        // collected.
        if (weakReference != null) return weakReference.get();
        return null;
    }
}
