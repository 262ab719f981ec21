/*
 * Builds the three table DAOs for one session and maps each entity class to its DAO, so the base
 * session's generic insert, load and delete calls find the right one. Each DAO gets a config
 * cloned from the master's map and given this session's identity scope type, so sessions keep
 * separate entity caches.
 */
package com.xz.sakupedia.greendao.gen;

import com.xz.sakupedia.data.local.entity.BillBean;
import com.xz.sakupedia.data.local.entity.BudgetBean;
import com.xz.sakupedia.data.local.entity.Category;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each with its own copy of the master's DaoConfig.
 */
public class DaoSession extends AbstractDaoSession {

    private final GBillBeanDao gBillBeanDao;
    private final GAllCategoryBeanDao gAllCategoryBeanDao;
    private final GBudgetBeanDao gBudgetBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        gBillBeanDao = new GBillBeanDao(config(daoConfigMap, GBillBeanDao.class, type), this);
        gAllCategoryBeanDao = new GAllCategoryBeanDao(config(daoConfigMap, GAllCategoryBeanDao.class, type), this);
        gBudgetBeanDao = new GBudgetBeanDao(config(daoConfigMap, GBudgetBeanDao.class, type), this);
        // Category is mapped to the G_ALL_CATEGORY_BEAN DAO, so generic session calls on Category
        // objects go to that table.
        registerDao(BillBean.class, gBillBeanDao);
        registerDao(Category.class, gAllCategoryBeanDao);
        registerDao(BudgetBean.class, gBudgetBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the master's shared config untouched. If the DAO class was never
        // registered with the master, get returns null and this line throws.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public GBillBeanDao getGBillBeanDao() {
        return gBillBeanDao;
    }

    public GAllCategoryBeanDao getGAllCategoryBeanDao() {
        return gAllCategoryBeanDao;
    }

    public GBudgetBeanDao getGBudgetBeanDao() {
        return gBudgetBeanDao;
    }
}
