/*
 * Extends greenDAO's AbstractDao so that subclasses do not need their own key or refresh code.
 * getKey finds the primary key by running the subclass's bindValues against a proxy statement that
 * records binds. hasKey tests that key against null. Reading a row into an existing entity builds
 * a fresh entity with the one-argument readEntity and copies every instance field from it.
 */
package unnamed;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

/** greenDAO's AbstractDao; the key and refresh methods work from each Dao's own bindValues/readEntity. */
public abstract class AbstractDao<T, K> extends org.greenrobot.greendao.AbstractDao<T, K> {

    public AbstractDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** The value bindValues binds at the primary key's column. */
    @Override
    @SuppressWarnings("unchecked")
    protected K getKey(T entity) {
        if (entity == null) {
            return null;
        }
        final Object[] key = new Object[1];
        // greenDAO bind indexes start at 1 while pkOrdinal starts at 0, so a key in column 0 is
        // bound at index 1.
        final int column = pkOrdinal + 1;
        bindValues((DatabaseStatement) Proxy.newProxyInstance(DatabaseStatement.class.getClassLoader(),
                new Class<?>[]{DatabaseStatement.class}, (proxy, method, args) -> {
                    // Only two-argument binds at that index are captured: bindLong(1, 42L) yields
                    // 42 for pkOrdinal 0. A one-argument bindNull, or no bind there at all, leaves
                    // null, and hasKey then reports no key.
                    if (args != null && args.length == 2 && args[0] instanceof Integer && (Integer) args[0] == column) {
                        key[0] = args[1];
                    }
                    return null;
                }), entity);
        return (K) key[0];
    }

    @Override
    protected boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    /** Reads the row into a new entity and copies its fields into the given one. */
    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        T read = readEntity(cursor, offset);
        try {
            // Walks from the runtime class up to Object, so inherited fields are copied too. Each
            // value is assigned as is, so object fields end up shared with the freshly read
            // entity.
            for (Class<?> c = entity.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(entity, field.get(read));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }
}
