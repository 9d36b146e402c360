package unnamed;

import com.we.yykx.xahaha.app.store.greendao.FriendCacheEntityDao;
import com.we.yykx.xahaha.app.store.greendao.GiftDbEntityDao;
import com.we.yykx.xahaha.app.store.greendao.SysMessageEntityDao;
import com.we.yykx.xahaha.app.store.greendao.UserInfoCacheEntityDao;
import com.we.yykx.xahaha.app.store.greendao.UserSummaryCacheEntityDao;

import java.util.Map;

public class DaoSession extends mk1 {
    public final al1 sysMessageConfig;
    public final al1 userSummaryConfig;
    public final al1 friendCacheConfig;
    public final al1 userInfoConfig;
    public final al1 giftDbConfig;
    public final SysMessageEntityDao sysMessageEntityDao;
    public final UserSummaryCacheEntityDao userSummaryCacheEntityDao;
    public final FriendCacheEntityDao friendCacheEntityDao;
    public final UserInfoCacheEntityDao userInfoCacheEntityDao;
    public final GiftDbEntityDao giftDbEntityDao;

    public DaoSession(rk1 db, zk1 type, Map<Class<? extends kk1<?, ?>>, al1> configMap) {
        super(db);
        sysMessageConfig = configMap.get(SysMessageEntityDao.class).clone();
        sysMessageConfig.a(type);
        userSummaryConfig = configMap.get(UserSummaryCacheEntityDao.class).clone();
        userSummaryConfig.a(type);
        friendCacheConfig = configMap.get(FriendCacheEntityDao.class).clone();
        friendCacheConfig.a(type);
        userInfoConfig = configMap.get(UserInfoCacheEntityDao.class).clone();
        userInfoConfig.a(type);
        giftDbConfig = configMap.get(GiftDbEntityDao.class).clone();
        giftDbConfig.a(type);
        sysMessageEntityDao = new SysMessageEntityDao(sysMessageConfig, this);
        userSummaryCacheEntityDao = new UserSummaryCacheEntityDao(userSummaryConfig, this);
        friendCacheEntityDao = new FriendCacheEntityDao(friendCacheConfig, this);
        userInfoCacheEntityDao = new UserInfoCacheEntityDao(userInfoConfig, this);
        giftDbEntityDao = new GiftDbEntityDao(giftDbConfig, this);
        a(SysMessageEntity.class, sysMessageEntityDao);
        a(CacheEntry.class, userSummaryCacheEntityDao);
        a(FriendCacheEntity.class, friendCacheEntityDao);
        a(UserInfoCacheEntity.class, userInfoCacheEntityDao);
        a(GiftDbEntity.class, giftDbEntityDao);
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
