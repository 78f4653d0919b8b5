package unnamed;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;

/** Reads media data from an {@link ExtractorInput}. */
interface Extractor {

	/**
	 * Initializes the extractor with an {@link ExtractorOutput}.
	 *
	 * @param output An {@link ExtractorOutput} to receive parsed media data.
	 */
	void init(ExtractorOutput output);

	/**
	 * Reads data from a provided {@link ExtractorInput}.
	 *
	 * @param input The {@link ExtractorInput} from which to read data.
	 * @return The result of the read.
	 * @throws IOException If an error occurs reading from the input.
	 * @throws InterruptedException If the thread is interrupted.
	 */
	boolean read(ExtractorInput input) throws IOException, InterruptedException;

	/**
	 * Resets the extractor's state.
	 */
	void reset();
}
