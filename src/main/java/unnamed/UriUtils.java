/*
 * Resolves a content or file Uri to a filesystem path. It tries a file Uri's own path first, then
 * the three document providers it knows, then a generic _data column query for other content Uris.
 * Any case it cannot map returns null.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picked Uri: a file Uri's path, an external-storage or downloads document,
 * or the data column of a media or other content Uri; null when none is known.
 */
public final class UriUtils {
    private UriUtils() {
    }

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids take the form type:rest, so split[0] is the type and split[1] the
            // remainder.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume is mapped. For example, primary:DCIM/a.jpg becomes
                    // the external storage root + "/DCIM/a.jpg".
                    return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    // A raw: id already carries the full path after the colon.
                    if ("raw".equals(split[0]) && split.length > 1) {
                        return split[1];
                    }
                    // Otherwise the last part of the id is taken as the numeric download id and
                    // looked up in public_downloads.
                    return dataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(split[split.length - 1])), null, null);
                case "com.android.providers.media.documents":
                    // Any type other than image or video falls through to the audio table.
                    Uri media = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    // split[1] is the row id within the chosen media table.
                    return dataColumn(context, media, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        // Other content Uris are queried directly; any remaining scheme yields null.
        return "content".equalsIgnoreCase(uri.getScheme()) ? dataColumn(context, uri, null, null) : null;
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        // Try-with-resources accepts a null cursor and closes a real one on every path.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_data")) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
