/*
 * Stand-in for the localization framework (cn.edu.whu.lmars.loccore) that loads this model; no
 * registry serves it. Only the members that the model, its example and its tests call.
 */
package cn.edu.whu.lmars.loccore.event;

import org.gispower.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The framework's event bus: handlers are the methods annotated with org.gispower.eventbus.Subscribe,
 * found through a subscriber index and delivered by greenrobot's EventBus.
 */
public final class LocEventFactory {
    private static final EventBus BUS = EventBus.builder().addIndex(LocEventFactory::subscriberInfo).build();

    private LocEventFactory() {
    }

    public static void registerEventHandle(Object handler) {
        BUS.register(handler);
    }

    public static void unregisterEventHandle(Object handler) {
        BUS.unregister(handler);
    }

    public static void publishEvent(AbstractLocEvent event) {
        BUS.post(event);
    }

    private static SubscriberInfo subscriberInfo(Class<?> type) {
        List<SubscriberMethodInfo> methods = new ArrayList<>();
        for (Method method : type.getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe != null) {
                methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0],
                        ThreadMode.valueOf(subscribe.threadMode().name())));
            }
        }
        return methods.isEmpty() ? null
                : new SimpleSubscriberInfo(type, true, methods.toArray(new SubscriberMethodInfo[0]));
    }
}
