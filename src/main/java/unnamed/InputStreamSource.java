/*
 * Adapts a blocking InputStream to an Okio Source by reading straight into the tail segment of the
 * sink Buffer. Each read checks the Timeout first and fills at most the free space of one segment.
 * Android getsockname AssertionErrors are turned into IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.Okio;
import okio.Segment;
import okio.SegmentPool;
import okio.Source;
import okio.Timeout;

final class InputStreamSource
        implements Source
{
   private final InputStream input;
   private final Timeout timeout;

   public InputStreamSource(InputStream input, Timeout timeout) {
      this.input = input;
      this.timeout = timeout;
   }

   public void close() throws IOException
   {
      this.input.close();
   }

   public long read(Buffer sink, long byteCount) throws IOException
   {
      if (byteCount == 0L) {
         return 0L;
      }
      boolean bool = false;
      // A zero count has already returned, so only negative counts reach the exception.
      if (byteCount >= (long)0) { bool = true;
      }
      if (!(bool)) {
         throw new IllegalArgumentException(
               ("byteCount < 0: " + byteCount).toString());
      }

      try {
         this.timeout.throwIfReached();
         // writableSegment asks for at least one free byte, so it may append a fresh empty segment
         // to the sink.
         Segment localSegment = sink.writableSegment$okio(1);
         // The read is capped by the room left in that segment, for example a limit of 8000 with
         // byteCount 1000 gives 192 bytes.
         int i = (int)Math.min(byteCount, 8192 - localSegment.limit);

         int j = this.input.read(localSegment.data, localSegment.limit, i);
         if (j == -1) {
            // On end of stream a segment that received no bytes is unlinked and recycled, so the
            // buffer is not left holding an empty tail.
            if (localSegment.pos == localSegment.limit)
            {
               sink.head = localSegment.pop();
               SegmentPool.recycle(localSegment);
            }
            return -1L;
         }
         localSegment.limit += j;

         // The buffer's size is kept by hand because bytes were written directly into the segment
         // array.
         sink.setSize$okio(sink.size() + j);

         return j;

      }
      catch (AssertionError localAssertionError)
      {
         // Only the Android getsockname case is rewrapped, and every other AssertionError is
         // rethrown unchanged.
         if (Okio.isAndroidGetsocknameError(localAssertionError)) {
            throw new IOException(localAssertionError);
         }
         throw localAssertionError;
      }
   }

   public Timeout timeout()
   {
      return this.timeout;
   }

   @Override
   public String toString() {
      return "source(" + this.input + ')';
   }
}
