/*
 * A greenDAO session that owns one DAO for each of five cached entity types, all on one Database.
 * The constructor gives each DAO its own copy of the shared config with the requested identity
 * scope, then registers it for its entity class so the session's generic entity methods can find
 * it. The getters return those same DAO instances.
 */
package unnamed;

import com.we.yykx.xahaha.app.store.greendao.FriendCacheEntityDao;
import com.we.yykx.xahaha.app.store.greendao.GiftDbEntityDao;
import com.we.yykx.xahaha.app.store.greendao.SysMessageEntityDao;
import com.we.yykx.xahaha.app.store.greendao.UserInfoCacheEntityDao;
import com.we.yykx.xahaha.app.store.greendao.UserSummaryCacheEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    public final DaoConfig sysMessageConfig;
    public final DaoConfig userSummaryConfig;
    public final DaoConfig friendCacheConfig;
    public final DaoConfig userInfoConfig;
    public final DaoConfig giftDbConfig;
    public final SysMessageEntityDao sysMessageEntityDao;
    public final UserSummaryCacheEntityDao userSummaryCacheEntityDao;
    public final FriendCacheEntityDao friendCacheEntityDao;
    public final UserInfoCacheEntityDao userInfoCacheEntityDao;
    public final GiftDbEntityDao giftDbEntityDao;

    /**
     * configMap must contain a config for all five DAO classes; a missing one makes get return
     * null, and the clone call then throws a NullPointerException. Cloning keeps this session's
     * identity scope, a per-session entity cache, out of the shared configs.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(db);
        sysMessageConfig = configMap.get(SysMessageEntityDao.class).clone();
        sysMessageConfig.initIdentityScope(type);
        userSummaryConfig = configMap.get(UserSummaryCacheEntityDao.class).clone();
        userSummaryConfig.initIdentityScope(type);
        friendCacheConfig = configMap.get(FriendCacheEntityDao.class).clone();
        friendCacheConfig.initIdentityScope(type);
        userInfoConfig = configMap.get(UserInfoCacheEntityDao.class).clone();
        userInfoConfig.initIdentityScope(type);
        giftDbConfig = configMap.get(GiftDbEntityDao.class).clone();
        giftDbConfig.initIdentityScope(type);
        // The DAOs are built only after every config is ready, because each one takes its config
        // and this session.
        sysMessageEntityDao = new SysMessageEntityDao(sysMessageConfig, this);
        userSummaryCacheEntityDao = new UserSummaryCacheEntityDao(userSummaryConfig, this);
        friendCacheEntityDao = new FriendCacheEntityDao(friendCacheConfig, this);
        userInfoCacheEntityDao = new UserInfoCacheEntityDao(userInfoConfig, this);
        giftDbEntityDao = new GiftDbEntityDao(giftDbConfig, this);
        registerDao(SysMessageEntity.class, sysMessageEntityDao);
        // CacheEntry entities are handled by the user summary cache DAO.
        registerDao(CacheEntry.class, userSummaryCacheEntityDao);
        registerDao(FriendCacheEntity.class, friendCacheEntityDao);
        registerDao(UserInfoCacheEntity.class, userInfoCacheEntityDao);
        registerDao(GiftDbEntity.class, giftDbEntityDao);
    }

    public FriendCacheEntityDao getFriendCacheEntityDao() {
        return friendCacheEntityDao;
    }

    public GiftDbEntityDao getGiftDbEntityDao() {
        return giftDbEntityDao;
    }

    public SysMessageEntityDao getSysMessageEntityDao() {
        return sysMessageEntityDao;
    }

    public UserInfoCacheEntityDao getUserInfoCacheEntityDao() {
        return userInfoCacheEntityDao;
    }

    public UserSummaryCacheEntityDao getUserSummaryCacheEntityDao() {
        return userSummaryCacheEntityDao;
    }
}
