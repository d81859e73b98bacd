/*
 * Process-wide event bus on RxJava 1: post pushes any object into one serialized publish subject,
 * and getObservable hands out that stream filtered by class. Subscriptions given to register are
 * grouped per subscriber class, so unregister can end them together.
 */
package gallery;

import java.util.HashMap;

public class EventBus {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile EventBus instance;
    /**
     * The serialized wrapper delivers concurrent onNext calls one at a time, and a publish subject
     * gives subscribers only the events posted after they subscribe.
     */
    public rx.subjects.SerializedSubject<Object, Object> _bus = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

    /**
     * Keyed by class name, so two live subscribers of one class share a group, and unregistering
     * either one ends both.
     */
    public HashMap<String, rx.subscriptions.CompositeSubscription> handlers;

    // 单例 EventBus
    public static EventBus getInstance() {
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
    public void register(Object subscriber, rx.Subscription subscription) {

        if (handlers == null) {
            handlers = new HashMap<>();
        }

        String className = subscriber.getClass().getName();
        if (handlers.get(className) != null) {
            handlers.get(className).add(subscription);
        } else {
            rx.subscriptions.CompositeSubscription compositeDisposable = new rx.subscriptions.CompositeSubscription();
            compositeDisposable.add(subscription);
            handlers.put(className, compositeDisposable);
        }
    }

    /**
     * Ends and drops the callbacks registered for the subscriber's class.
     */
    public void unregister(Object subscriber) {
        if (handlers == null) return;
        rx.subscriptions.CompositeSubscription group = handlers.remove(subscriber.getClass().getName());
        if (group != null) group.unsubscribe();
    }

    // 发送事件
    public void post(Object event) {
        _bus.onNext(event);
    }

    // 获取Observable被观察者对象
    public <T> rx.Observable<T> getObservable(Class<T> tClass) {
        return _bus.ofType(tClass);
    }
}
