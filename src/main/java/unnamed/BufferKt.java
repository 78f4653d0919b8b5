/*
 * Wraps an Okio Source or Sink in Okio's buffered implementations, after a Kotlin-style non-null
 * check on the argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.RealBufferedSink;
import okio.RealBufferedSource;
import okio.Sink;
import okio.Source;

/**
 * 为数据流加上缓冲
 */
final class BufferKt {

    /**
     * 转换为{@link BufferedSource}
     */
    public static final BufferedSource toSource (Source source) {
        Intrinsics.checkNotNullParameter(source, "$this$buffer");
        // Each call builds a new wrapper, and each wrapper keeps its own buffer over the given
        // source.
        return new RealBufferedSource(source);
    }

    /**
     * 转换为{@link BufferedSink}
     */
    public static final BufferedSink toSink (Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "$this$buffer");
        return new RealBufferedSink(sink);
    }
}
