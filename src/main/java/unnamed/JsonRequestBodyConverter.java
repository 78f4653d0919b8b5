/*
 * Turns a value into an HTTP request body holding JSON. The type-specific TypeAdapter writes the
 * value through a Gson JsonWriter into an in-memory okio Buffer as UTF-8. The buffered bytes are
 * then wrapped as a RequestBody labelled application/json.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType CONTENT_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter/*根据指定的字符编码写入字符*/ writer = new OutputStreamWriter(buffer.outputStream()/*写*/, UTF_8);
        // Gson supplies only the writer and its settings. The adapter decides how the value is
        // written.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes the OutputStreamWriter, which flushes any pending
        // characters into the buffer before it is read.
        jsonWriter.close();
        return RequestBody.create(CONTENT_TYPE, buffer.readByteString()/*写入的数据*/);
    }
}
