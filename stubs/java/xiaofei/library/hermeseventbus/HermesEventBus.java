// Stand-in for Hermes' HermesEventBus (no registry serves it): one process here, so it hands on to greenrobot's default EventBus.
package xiaofei.library.hermeseventbus;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class HermesEventBus {
    private static final HermesEventBus DEFAULT = new HermesEventBus();

    public static HermesEventBus getDefault() {
        return DEFAULT;
    }

    public void init(Context context) {
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
