package unnamed;

import io.reactivex.SingleSource;

/** RxJava 2's {@code io.reactivex.Single} under the name the service interface uses: the real names and the letters of {@link e01}. */
public class ApiTask<T> extends e01<T> {
    public ApiTask(SingleSource<T> source) {
        super(source);
    }
}
