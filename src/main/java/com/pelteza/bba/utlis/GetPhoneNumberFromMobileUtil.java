/*
 * Reads every phone row from the contacts provider and turns each into a PhoneInfoBean holding the
 * display name and a cleaned number. A contact with two numbers therefore yields two beans, and
 * rows with no number are skipped.
 */
package com.pelteza.bba.utlis;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.pelteza.bba.view.main.bean.PhoneInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录
 */
public class GetPhoneNumberFromMobileUtil {

    /**
     * 获取通讯录里的姓名和号码(需 READ_CONTACTS 权限)
     */
    public List<PhoneInfoBean> getPhoneNumberFromMobile(Context context) {
        List<PhoneInfoBean> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor gives back the empty list.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            // Indexes 0 and 1 follow the order of the projection above.
            String name = cursor.getString(0);
            String number = cursor.getString(1);
            if (number == null) {
                continue;
            }
            // 去掉号码里的空格、横线和国家码
            number = number.replace(" ", "").replace("-", "");
            // Example: "+86 123-4567" loses its spaces and dashes to become "+861234567", then
            // loses the prefix to become "1234567".
            if (number.startsWith("+86")) {
                number = number.substring(3);
            }
            PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
            phoneInfoBean.setName(name);
            phoneInfoBean.setPhone(number);
            list.add(phoneInfoBean);
        }
        cursor.close();
        return list;
    }
}
