/*
 * Holds the DAO for CustomNewBean and its identity-scope cache for one database. The constructor
 * builds the DAO from a per-session copy of the shared config. clear empties that cache without
 * touching stored rows.
 */
package com.pelteza.bba.greendao.gen;

import com.pelteza.bba.view.chat.bean.CustomNewBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig customNewBeanDaoConfig;

    private final CustomNewBeanDao customNewBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps each session's identity scope separate; initIdentityScope with the given
        // type decides how loaded entities are cached.
        customNewBeanDaoConfig = daoConfigMap.get(CustomNewBeanDao.class).clone();
        customNewBeanDaoConfig.initIdentityScope(type);

        customNewBeanDao = new CustomNewBeanDao(customNewBeanDaoConfig, this);

        registerDao(CustomNewBean.class, customNewBeanDao);
    }
    
    public void clear() {
        customNewBeanDaoConfig.clearIdentityScope();
    }

    public CustomNewBeanDao getCustomNewBeanDao() {
        return customNewBeanDao;
    }

}
