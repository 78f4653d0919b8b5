package unnamed;

/** RxJava 2's {@code io.reactivex.SingleObserver} under another name, with onSuccess named onNext (as {@link Observer}). */
public interface ApiObserver<T> extends Observer<T> {
}
