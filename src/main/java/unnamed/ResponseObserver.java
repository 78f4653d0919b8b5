package unnamed;

/** RxJava 2's {@code io.reactivex.SingleObserver} under another name, with onSuccess named onNext (as {@link Observer}). */
public interface ResponseObserver<T> extends Observer<T> {
}
