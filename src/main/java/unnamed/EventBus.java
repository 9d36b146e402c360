/*
 * Wraps one greenrobot EventBus whose index is subscriberInfo. When a subscriber registers, the
 * bus asks the index for its class, and the index lists the one-argument methods that carry any of
 * three annotations. post, register and unregister all pass straight to that single bus.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * The app's event bus: one org.greenrobot EventBus whose index also finds the methods marked with
 * the app's own subscriber annotations ({@link Subscribe}, {@link EventSubscriber}).
 * EventDispatcher and EventCenter are other names for it.
 */
public class EventBus {
    /**
     * Built once when the class loads, with subscriberInfo as its only index; every wrapper call
     * reaches this same instance.
     */
    private static final org.greenrobot.eventbus.EventBus BUS =
            org.greenrobot.eventbus.EventBus.builder().addIndex(EventBus::subscriberInfo).build();
    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        BUS.post(event);
    }

    public void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }

    static SubscriberInfo subscriberInfo(Class<?> type) {
        List<SubscriberMethodInfo> methods = new ArrayList<>();
        // getDeclaredMethods sees only the class's own methods; the true passed to
        // SimpleSubscriberInfo below asks the bus to look at the superclass as well.
        for (Method method : type.getDeclaredMethods()) {
            ThreadMode mode = threadMode(method);
            // Methods with no recognized annotation, or with zero or several parameters, are
            // skipped; the single parameter type is the event type the method receives.
            if (mode != null && method.getParameterTypes().length == 1) {
                org.greenrobot.eventbus.Subscribe sub = method.getAnnotation(org.greenrobot.eventbus.Subscribe.class);
                // Priority and sticky come only from greenrobot's own Subscribe; a method marked
                // only with the app's annotations gets the defaults.
                methods.add(sub == null
                        ? new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], mode)
                        : new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], mode,
                                sub.priority(), sub.sticky()));
            }
        }
        // Returning null tells the bus that this index has nothing for the class.
        return methods.isEmpty() ? null
                : new SimpleSubscriberInfo(type, true, methods.toArray(new SubscriberMethodInfo[0]));
    }

    private static ThreadMode threadMode(Method method) {
        // The checks run in this order, so a method with several annotations takes the thread mode
        // of the app's Subscribe first, then EventSubscriber, then greenrobot's.
        if (method.isAnnotationPresent(Subscribe.class)) {
            return method.getAnnotation(Subscribe.class).threadMode();
        }
        if (method.isAnnotationPresent(EventSubscriber.class)) {
            return method.getAnnotation(EventSubscriber.class).threadMode();
        }
        if (method.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class)) {
            return method.getAnnotation(org.greenrobot.eventbus.Subscribe.class).threadMode();
        }
        return null;
    }
}
