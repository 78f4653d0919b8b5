package unnamed;

import java.io.Serializable;

/**
 * Kotlin's {@code kotlin.Pair} as the compiled code calls it: the real getters and the minified
 * letters c (first) and d (second). kotlin.Pair is final, so this is a class of its own.
 */
public class Pair<A, B> implements Serializable {
    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public A c() {
        return first;
    }

    public B d() {
        return second;
    }

    public kotlin.Pair<A, B> toKotlin() {
        return new kotlin.Pair<>(first, second);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Pair && java.util.Objects.equals(first, ((Pair<?, ?>) other).first)
                && java.util.Objects.equals(second, ((Pair<?, ?>) other).second);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
