package unnamed;

import java.util.Arrays;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

/**
 * Index of the chunks within a container. The index of a chunk is the sample index of the first
 * sample in the chunk data from 0 to {@link #length} - 1.
 */
public final class ChunkIndex implements SeekMap {

	/** The size of each chunk in bytes. */
	public final int[] sizes;
	/** The offset of each chunk in bytes. */
	public final long[] offsets;
	/** The presentation timestamp of the start of each chunk. */
	public final long[] timesUs;
	/** The duration of each chunk. */
	public final long[] durationsUs;
	/** The number of chunks in the index. */
	public final int length;
	/** The duration of the stream in microseconds. */
	private final long totalDurationUs;

	/**
	 * @param sizes The size of each chunk in bytes.
	 * @param offsets The offset of each chunk in bytes.
	 * @param durationsUs The duration of each chunk in microseconds.
	 * @param timesUs The presentation timestamp of the start of each chunk.
	 */
	public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
		// The arrays are stored without copying, so later changes by the caller show through. All
		// four must have sizes.length entries.
		this.sizes = sizes;
		this.offsets = offsets;
		this.durationsUs = durationsUs;
		this.timesUs = timesUs;
		this.length = sizes.length;
		if (length > 0) {
			// Total duration is the start of the last chunk plus its duration. For example, a
			// start of 9000000 and a duration of 1000000 give 10000000. With no chunks it is 0.
			totalDurationUs = durationsUs[length - 1] + timesUs[length - 1];
		} else {
			totalDurationUs = 0;
		}
	}

	/**
	 * Returns the index of the chunk containing the sample with the given timestamp.
	 *
	 * @param timeUs A time in microseconds.
	 * @return The index of the chunk containing the sample.
	 */
	public int findChunkIndex(long timeUs) {
		// timesUs must be in ascending order for the binary search to be valid.
		return Util.binarySearchFloor(timesUs, timeUs, true, true);
	}

	@Override
	public boolean isSeekable() {
		return true;
	}

	@Override
	public SeekPoints getSeekPoints(long timeUs) {
		int chunkIndex = findChunkIndex(timeUs);
		SeekPoint seekPoint = new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
		// One point is enough when the found chunk starts at or after timeUs, or when it is the
		// last chunk. The length - 1 check stops a read past the end. Otherwise the next chunk's
		// start is added so the two points bracket timeUs. With starts 0, 2000000 and 4000000, a
		// seek to 3000000 returns chunks 1 and 2.
		if (seekPoint.timeUs >= timeUs || chunkIndex == length - 1) {
			return new SeekPoints(seekPoint);
		} else {
			SeekPoint nextSeekPoint = new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
			return new SeekPoints(seekPoint, nextSeekPoint);
		}
	}

	@Override
	public long getDurationUs() {
		return totalDurationUs;
	}

	@Override
	public String toString() {
		return "ChunkIndex("
				+ "length="
				+ length
				+ ", sizes="
				+ Arrays.toString(sizes)
				+ ", offsets="
				+ Arrays.toString(offsets)
				+ ", timeUs="
				+ Arrays.toString(timesUs)
				+ ", durationsUs="
				+ Arrays.toString(durationsUs)
				+ ")";
	}

}
