package observer;

import io.reactivex.disposables.Disposable;

/**
 * 抽象观察者接口
 */
public interface Observer<T> {

    /**
     * Receives the next item.
     *
     * @param t
     *         the item
     */
    void onNext(T t);

    /**
     * Receives an error.
     *
     * @param e
     *         the error
     */
    void onError(Throwable e);

    /**
     * Receives the completion signal.
     */
    void onComplete();

    /**
     * 观察者订阅被观察者
     */
    void onSubscribe(Disposable disposable);
}
