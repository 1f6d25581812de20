/*
 * Adapts an RxJava Observer into two callbacks. onNext forwards each item to onSuccees, and
 * onError forwards the throwable to onFailure. onComplete stays abstract, so every concrete
 * subclass must define it.
 */
package com.elbevia.hardware.netapi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求回调：返回数据交给 onSuccees，请求失败交给 onFailure
 */
public abstract class ResponseData<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so this callback cannot cancel a request it subscribed to.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T object) {
        // A single-reply request produces one onNext, which becomes one onSuccees call.
        onSuccees(object);
    }

    @Override
    public void onError(Throwable throwable) {
        // isOnCacheData is always false here, because no cached-data path passes through this
        // class.
        onFailure(throwable, false);
    }

    /**
     * 请求成功
     */
    public abstract void onSuccees(T object);

    /**
     * 请求失败
     */
    public abstract void onFailure(Throwable throwable, boolean isOnCacheData);
}
