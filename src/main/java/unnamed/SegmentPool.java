/*
 * Pools ho1 segments in buckets chosen by thread id. Each bucket holds a lock-free stack linked
 * through g, and the head's d records the bytes pooled in that bucket. take claims a bucket by
 * swapping in the EMPTY sentinel and then restores the rest of the stack, so a concurrent recycle
 * that sees EMPTY drops its segment rather than wait.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("ConstantConditions")
public final class SegmentPool {

    public static final SegmentPool INSTANCE = new SegmentPool();
    /**
     * Per-bucket cap in bytes: eight segments of 8192.
     */
    private static final int MAX_SIZE = 64 * 1024;
    private static final ho1 EMPTY = new ho1(new byte[0], 0, 0, false, false);
    private static final int HASH_BUCKET_COUNT;
    private static final AtomicReference<ho1>[] hashBuckets;



    static {
        // The bucket count is highestOneBit(2 × cpus − 1), always a power of two, so masking
        // works. With 4 CPUs, 7 gives 4; with 1 CPU, 1 gives 1.
        final int processors = Runtime.getRuntime().availableProcessors() * 2;
        final int bucketCount = Integer.highestOneBit(processors - 1);
        HASH_BUCKET_COUNT = bucketCount;

        @SuppressWarnings("unchecked")
        final AtomicReference<ho1>[] array =
                new AtomicReference[bucketCount];
        for (int i = 0; i < bucketCount; i++) {
            array[i] = new AtomicReference<>();
        }
        hashBuckets = array;
    }

    private SegmentPool() {}

    private final AtomicReference<ho1> hashBucket() {
        final Thread thread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
        final long id = thread.getId();
        // For example, thread id 13 with 4 buckets maps to 13 & 3 = 1.
        final int index = (int) (id & (HASH_BUCKET_COUNT - 1));
        return hashBuckets[index];
    }

    public static final void recycle(ho1 segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        // Only segments with both g and h null are accepted; any other throws
        // IllegalArgumentException.
        boolean _require = (segment.g == null) && (segment.h == null);
        if (!_require)
            throw new IllegalArgumentException("Failed requirement.".toString());
        if (segment.e)
            return;
        final AtomicReference<ho1> bucket = INSTANCE.hashBucket();
        final ho1 current = bucket.get();
        if (current == EMPTY)
            return;
        final int size;
        if (current != null) {
            size = current.d;
        } else
            size = 0;
        // From an empty bucket the first push records 8192 and the eighth records 65536. A ninth
        // sees 65536 and its segment is dropped.
        if (size >= MAX_SIZE)
            return;
        segment.g = current;
        segment.c = 0;
        segment.d = size + 8192;
        // If another thread changed the bucket meanwhile, the link is cleared and the segment
        // dropped without retrying.
        if (!bucket.compareAndSet(current, segment))
            segment.g = null;
    }

    public static final ho1 take() {
        final AtomicReference<ho1> bucket = INSTANCE.hashBucket();
        // Claims the bucket. Another take in the same bucket sees EMPTY and allocates a fresh
        // segment.
        final ho1 first = bucket.getAndSet(EMPTY);
        if (first == EMPTY) {
            return new ho1();
        }
        // Null means the pool was empty, so the claim is undone.
        if (first == null) {
            bucket.set(null);
            return new ho1();
        }
        // Pops the head: the rest of the stack goes back and the returned segment has its link and
        // d cleared.
        bucket.set(first.g);
        first.g = null;
        first.d = 0;
        return first;
    }

}
