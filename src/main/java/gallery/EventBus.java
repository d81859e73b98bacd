package gallery;

import java.util.HashMap;

/**
 * Process-wide bus with handler groups kept per class name.
 */
public class EventBus {
    public static volatile EventBus instance;
    public gd.b_2<Object, Object> _bus = new gd.b_2<>(gd.a.r());

    public HashMap<String, hd.b_2> handlers;

    // 单例 EventBus
    public static EventBus getInstance() {
        // Double-checked locking; the volatile field makes the published instance visible to other
        // threads.
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return (instance);
    }

    // 注册事件
    public void register(Object subClass, uc.f_2 eventBack) {

        if (handlers == null) {
            handlers = new HashMap<>();
        }

        // Callbacks are grouped by class name, so all instances of one class share one group.
        String className = subClass.getClass().getName();
        if (handlers.get(className) != null) {
            handlers.get(className).a(eventBack);
        } else {
            hd.b_2 compositeDisposable = new hd.b_2();
            compositeDisposable.a(eventBack);
            handlers.put(className, compositeDisposable);
        }
    }

    /**
     * This removes from the bus, not from handlers, so registered callbacks stay.
     */
    public void unregister(Object subClass) {
        _bus.e(subClass);
    }

    // 获取Observable被观察者对象
    public <T> uc.a<T> getObservable(Class<T> tClass) {
        return _bus.m(tClass);
    }
}
