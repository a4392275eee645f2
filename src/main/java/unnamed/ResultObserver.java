/*
 * Callback contract for a subscription handle, each item, errors and completion.
 */
package unnamed;

public interface ResultObserver<T> {
    void onSubscribe(SubscriptionHandle d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
