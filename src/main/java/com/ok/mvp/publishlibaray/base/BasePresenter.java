/*
 * Holds the attached view and collects each request subscription in one CompositeSubscription,
 * created on the first addSubscription. Each observable runs on the io scheduler and reports to
 * its ApiCallback on the main thread; detachView clears the view and unsubscribes all pending
 * requests, so their callbacks stop. onCompleted does nothing, so a callback hears onSuccess per
 * item or a single onFailure.
 */
package com.ok.mvp.publishlibaray.base;

import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

import retrofit2.HttpException;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类，持有 view 并管理网络请求的订阅
 */
public class BasePresenter<V> {

    public V mvpView;

    private CompositeSubscription mCompositeSubscription;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * 取消所有未完成的请求，之后不再回调
     */
    public void detachView() {
        this.mvpView = null;
        if (mCompositeSubscription != null) {
            // clear, unlike unsubscribe, leaves the composite usable, so addSubscription after a
            // later attachView still works.
            mCompositeSubscription.clear();
        }
    }

    /**
     * 在 io 线程请求，在主线程回调 apiCallback
     */
    public <T> void addSubscription(Observable<T> observable, final ApiCallback<T> apiCallback) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            // An HTTP error passes its status code and reason phrase through; any
                            // other error becomes code 0 with a fixed network message.
                            apiCallback.onFailure(httpException.code(), httpException.message());
                        } else {
                            apiCallback.onFailure(0, "网络连接失败，请检查网络");
                        }
                    }

                    @Override
                    public void onNext(T model) {
                        apiCallback.onSuccess(model);
                    }
                }));
    }
}
