package com.pelteza.bba.view.chat.utils;

import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.greendao.gen.CustomNewBeanDao;
import com.pelteza.bba.view.chat.bean.CustomNewBean;

/**
 * Local store of the claim state of money and coupon messages (table CUSTOM_NEW_BEAN), keyed by
 * the record id.
 */
public class SQLiteUtils {

    private static volatile SQLiteUtils instance;
    private CustomNewBeanDao customNewBeanDao;

    private SQLiteUtils() {
        customNewBeanDao = DHApplication.getInstance().getDaoSession().getCustomNewBeanDao();
    }

    public static SQLiteUtils getInstance() {
        if (instance == null) {
            synchronized (SQLiteUtils.class) {
                if (instance == null) {
                    instance = new SQLiteUtils();
                }
            }
        }
        return instance;
    }

    public void addContacts(CustomNewBean customNewBean) {
        customNewBeanDao.insertOrReplace(customNewBean);
    }

    public void updateContacts(CustomNewBean customNewBean) {
        customNewBeanDao.update(customNewBean);
    }

    /**
     * The row with this id, or null when there is none.
     */
    public CustomNewBean selectCustomBean(String id) {
        return customNewBeanDao.queryBuilder()
                .where(CustomNewBeanDao.Properties.Id.eq(id))
                .unique();
    }
}
