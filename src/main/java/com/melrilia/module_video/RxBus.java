/*
 * Process-wide event bus: post pushes any object into one serialized PublishSubject, and
 * subscribers receive only events posted after they subscribe. The lazily created singleton uses
 * double-checked locking on a volatile field.
 */
package com.melrilia.module_video;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    public static volatile RxBus instance = null;
    public Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 将事件加入到事件队列
     */
    public void post(Object event) {
        subject.onNext(event);
    }
    /**
     * 得到指定类型的事件流
     */
    public <T> Observable<T> toObservable(Class<T> pagerType){
        // ofType lets through only events that are instances of the given class, subclasses
        // included, already cast.
        return subject.ofType(pagerType);
    }
}
