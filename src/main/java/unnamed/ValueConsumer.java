package unnamed;

import io.reactivex.functions.Consumer;

/** RxJava 2's {@code io.reactivex.functions.Consumer} under another name (accept). */
public interface ValueConsumer<T> extends Consumer<T> {
}
