/*
 * Copies the content behind a Uri into a file in the app's external cache and returns a file Uri
 * for it. copyUriToCache chooses a name through resolveFileName, which prefers the provider's
 * display name and falls back to an extension derived from the MIME type. It then confines that
 * name to the cache directory before streaming the bytes across.
 */
package app.util2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Copies in 8 KB chunks until read returns -1. Neither stream is closed here, so the caller
     * owns both.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int readCount;
        while ((readCount = in.read(buffer)) != -1) {
            out.write(buffer, 0, readCount);
        }
    }

    public static String getMimeExtension(Context context, Uri uri) {
        String ext;

        String mimeType = context.getContentResolver().getType(uri);

        MimeTypeMap mime = MimeTypeMap.getSingleton();

        ext = mime.getExtensionFromMimeType(mimeType);

        return ext;
    }

    public static String resolveFileName(Context context, Uri uri) {
        String fileName = queryDisplayName(context, uri);
        // With no display name, the result is "temp_file" plus the extension when one is known. A
        // display name without a dot gets the extension appended.
        if (fileName == null) {
            String ext = getMimeExtension(context, uri);
            fileName = "temp_file" + (ext != null ? "." + ext : "");
        } else if (!fileName.contains(".")) {
            String ext = getMimeExtension(context, uri);
            fileName = fileName + "." + ext;
        }

        return fileName;
    }

    public static String queryDisplayName(Context context, Uri uri) {
        Cursor returnCursor =
                context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);

        // Only the first row is read. A null cursor, an empty result or a missing column all yield
        // null.
        if (returnCursor != null && returnCursor.moveToFirst()) {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (nameIndex != -1) {
                String name = returnCursor.getString(nameIndex);
                return name;
            }
        }
        return null;
    }

    public static Uri copyUriToCache(Context context, Uri uri) throws IOException {
        String name = resolveFileName(context, uri);
        File file = fileInDirectory(context.getExternalCacheDir(), name);
        // An existing file with the same name is reused and then truncated by FileOutputStream, so
        // a later copy with that name overwrites the earlier one.
        file.createNewFile();
        try (OutputStream outputStream = new FileOutputStream(file);
             InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            copyStream(inputStream, outputStream);
            outputStream.flush();
        }

        return Uri.fromFile(file);
    }

    private static File fileInDirectory(File dir, String name) throws IOException {
        // getName keeps only the last path part, and the canonical check rejects any name that
        // still leaves the directory. For example, ".." resolves to the directory's parent, whose
        // own parent is not the directory, so it throws IOException.
        File file = new File(dir, new File(name).getName());
        File base = (dir != null ? dir : new File("")).getCanonicalFile();
        if (!base.equals(file.getCanonicalFile().getParentFile())) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }
}
