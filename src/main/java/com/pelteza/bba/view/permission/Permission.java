/*
 * Immutable record of one runtime permission result: the permission's name, whether it was
 * granted, and whether the rationale flag was set. Equality, hashing and the text form all use
 * these three fields, so two results are equal only when every field matches.
 */
package com.pelteza.bba.view.permission;

/**
 * permission instance
 */
public class Permission {
    public final String name;//权限名字
    public final boolean granted;//是否获准许权
    /**
     * permission.shouldShowRequestPermissionRationale() == true
     * 该方法将会返回true 如果app之前向用户请求过该权限但是用户没有同意
     * Android Activity 中的 shouldShowRequestPermissionRationale() 方法用于判断是否显示申请权限对话框
     */
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * Callers that pass no rationale flag get false.
     */
    Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }


    @Override
    public boolean equals(Object o) {
        // A same-reference check short-circuits; otherwise the classes must match exactly, so a
        // subclass instance never equals a Permission.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) return false;
        // name is dereferenced here, so name must be non-null for equals to work.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31: result = (name.hashCode() * 31 + granted) * 31 +
        // rationale, where each flag counts as 1 or 0. For example, granted=true and
        // rationale=false gives (h*31 + 1)*31.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" +
                shouldShowRequestPermissionRationale +
                '}';
    }
}
