/*
 * Builds AI 392 text: the compressed GTIN from appendCompressedGtin with 8, then "(392", the
 * number read at 48 with width 2, and ")", then the field decoded from 50 onward. Information
 * smaller than 48 throws InvalidRangeException.
 */
package unnamed;

final class Ai392Decoder extends BaseDecoder {

    Ai392Decoder(DecoderInfo decoderInfo) {
        super(decoderInfo);
    }

    @Override
    public String decode() throws InvalidRangeException, DecodeException {
        if (getInformation().getSize() < 48) {
            throw InvalidRangeException.getInstance();
        }
        StringBuilder buf = new StringBuilder();
        appendCompressedGtin(buf, 8);
        int lastAI = getFieldDecoder().extractNumericValue(48, 2);
        buf.append("(392").append(lastAI).append(')');
        DecodedInformation decodedInformation = getFieldDecoder().decodeField(50, null);
        return buf.append(decodedInformation.getText()).toString();
    }
}
