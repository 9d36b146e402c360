package unnamed;

import android.text.TextUtils;

import com.we.yykx.xahaha.app.store.greendao.SysMessageEntityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The system messages kept in the local database (type 1 = friend requests), per owning account.
 * Marking one read or handled posts a {@link SysMessageUpdateEvent} so the unread badges follow.
 * SystemMessageStore and UnreadManager are other names for it.
 */
public class SysMessageManager {
    private static final SysMessageManager INSTANCE = new SysMessageManager();

    protected SysMessageManager() {
    }

    public static SysMessageManager getInstance() {
        return INSTANCE;
    }

    private SysMessageEntityDao dao() {
        return AppDatabase.getSession().getSysMessageEntityDao();
    }

    public List<SysMessageEntity> queryMessages(int type, String belong) {
        List<SysMessageEntity> result = new ArrayList<>();
        try {
            for (SysMessageEntity entity : dao().loadAll()) {
                if (entity.getType() == type && TextUtils.equals(entity.getBelong(), belong)) {
                    result.add(entity);
                }
            }
        } catch (RuntimeException e) {
            // a store that can't be opened or read holds no messages
            ExtensionLogger.log(String.valueOf(e));
        }
        return result;
    }

    public long getUnreadCount(int type, String belong) {
        long count = 0;
        for (SysMessageEntity entity : queryMessages(type, belong)) {
            if (!entity.isRead()) {
                count++;
            }
        }
        return count;
    }

    public void markRead(SysMessageEntity entity) {
        if (!entity.isRead()) {
            entity.read = true;
            update(entity);
        }
    }

    public void markAdded(SysMessageEntity entity) {
        entity.handled = true;
        update(entity);
    }

    private void update(SysMessageEntity entity) {
        try {
            dao().update(entity);
        } catch (RuntimeException e) {
            ExtensionLogger.log(String.valueOf(e));
        }
        EventBus.getDefault().post(new SysMessageUpdateEvent(entity.getType()));
    }
}
