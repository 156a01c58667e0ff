// Stand-in for Hermes' HermesEventBus (no registry serves it): one process here, so it hands on to a greenrobot EventBus.
package xiaofei.library.hermeseventbus;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.SubscriberMethod;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class HermesEventBus {
    private static final HermesEventBus DEFAULT = new HermesEventBus();
    /**
     * Android's runtime lets the bus call a public @Subscribe method of a class that is not public (the adapters' view
     * holders); the JVM refuses it. For such a class the index hands the bus its methods made accessible.
     */
    private static final EventBus BUS = EventBus.builder().addIndex(type -> Modifier.isPublic(type.getModifiers()) ? null
            : new SubscriberInfo() {
                @Override
                public Class<?> getSubscriberClass() {
                    return type;
                }

                @Override
                public SubscriberMethod[] getSubscriberMethods() {
                    List<SubscriberMethod> methods = new ArrayList<>();
                    for (Method m : type.getDeclaredMethods()) {
                        Subscribe s = m.getAnnotation(Subscribe.class);
                        if (s != null && Modifier.isPublic(m.getModifiers()) && !Modifier.isStatic(m.getModifiers()) && m.getParameterTypes().length == 1) {
                            m.setAccessible(true);
                            methods.add(new SubscriberMethod(m, m.getParameterTypes()[0], s.threadMode(), s.priority(), s.sticky()));
                        }
                    }
                    return methods.toArray(new SubscriberMethod[0]);
                }

                @Override
                public SubscriberInfo getSuperSubscriberInfo() {
                    return null;
                }

                @Override
                public boolean shouldCheckSuperclass() {
                    return true;
                }
            }).build();

    public static HermesEventBus getDefault() {
        return DEFAULT;
    }

    public void init(Context context) {
    }

    public void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }

    public void post(Object event) {
        BUS.post(event);
    }
}
