/*
 * Detects an image's type or orientation by offering one source to each ImageHeaderParser in list
 * order and keeping the first answer that is not the "unknown" value. Each question has three
 * entry points: one for an InputStream, one for a ByteBuffer and one for a
 * ParcelFileDescriptorRewinder. Each wraps its source in a small callback (h_2 for type, g_2 for
 * orientation) that runs one parser and then puts the source back, so the next parser starts from
 * the beginning. The loops h and d drive those callbacks. A null stream or buffer returns UNKNOWN
 * or -1 without consulting any parser.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import buffers.ByteBufferUtil;
import pools.ArrayPool;

// Utility methods for parsing an image header from an InputStream, ByteBuffer or file descriptor
// and stringing together multiple ImageHeaderParsers if necessary.
public final class a_2 {
    /**
     * Returns the first type other than UNKNOWN. A stream without mark support is wrapped in a
     * RecyclableBufferedInputStream backed by arrayPool, because the callback resets the stream
     * after every parser. For example, if the first parser answers UNKNOWN, the second reads again
     * from the marked start.
     */
    @NonNull
    public static ImageHeaderParser.ImageType f(@NonNull List<ImageHeaderParser> parsers,
            @Nullable InputStream is, @NonNull ArrayPool arrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }
        // Mark up to 5 MB so every parser can reset the stream to its start
        is.mark(5242880);

        // A final copy is needed because the anonymous callback captures it and the parameter is
        // reassigned above, so it is not effectively final.
        final InputStream markedIs = is;
        return h(parsers, new h_2() {
            @NonNull
            @Override
            public ImageHeaderParser.ImageType a(@NonNull ImageHeaderParser parser)
                    throws IOException {
                // The reset is in finally, so a parser that throws still leaves the stream at the
                // mark. The exception then propagates out of h and stops the loop.
                try {
                    return parser.getType(markedIs);
                } finally {
                    markedIs.reset();
                }
            }
        });
    }

    /**
     * This variant needs no wrapping. ByteBufferUtil.rewind is called on the buffer after each
     * parser, whether or not the parser threw.
     */
    @NonNull
    public static ImageHeaderParser.ImageType g(@NonNull List<ImageHeaderParser> parsers,
            @Nullable final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(parsers, new h_2() {
            @NonNull
            @Override
            public ImageHeaderParser.ImageType a(@NonNull ImageHeaderParser parser)
                    throws IOException {
                try {
                    return parser.getType(buffer);
                } finally {
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    /**
     * For each parser, a new FileInputStream is opened on the descriptor from rewinder.a() and
     * wrapped in a RecyclableBufferedInputStream that uses arrayPool. In finally, g() is called on
     * that wrapper when one exists, and rewinder.a() is called again before control returns to the
     * loop.
     */
    @NonNull
    public static ImageHeaderParser.ImageType e(
            @NonNull List<ImageHeaderParser> parsers,
            @NonNull final ParcelFileDescriptorRewinder rewinder,
            @NonNull final ArrayPool arrayPool)
            throws IOException {
        return h(parsers, new h_2() {
            @NonNull
            @Override
            public ImageHeaderParser.ImageType a(@NonNull ImageHeaderParser parser)
                    throws IOException {
                RecyclableBufferedInputStream bufferedIs = null;
                try {
                    final FileInputStream is = new FileInputStream(
                            rewinder.a().getFileDescriptor());
                    bufferedIs = new RecyclableBufferedInputStream(is, arrayPool);
                    return parser.getType(bufferedIs);
                } finally {
                    // bufferedIs is still null if opening the file stream or building the wrapper
                    // threw, so g() is called only on a wrapper that was created.
                    if (bufferedIs != null) {
                        bufferedIs.g();
                    }
                    rewinder.a();
                }
            }
        });
    }

    /**
     * One parser attempt against a source captured by the implementation. Each implementation here
     * restores its source in finally before returning or throwing.
     */
    private interface h_2 {
        @NonNull
        ImageHeaderParser.ImageType a(@NonNull ImageHeaderParser parser) throws IOException;
    }

    /**
     * Tries parsers in list order and stops at the first result other than UNKNOWN, so earlier
     * parsers take priority. For example, results UNKNOWN, A, B return A, and the third parser is
     * never called. An empty list returns UNKNOWN.
     */
    @NonNull
    private static ImageHeaderParser.ImageType h(
            @NonNull List<ImageHeaderParser> parsers, @NonNull h_2 operation)
            throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = operation.a(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Orientation counterpart of f, using -1 as the no-answer value. A stream lacking mark support
     * is wrapped, the stream is marked, and it is reset after every getOrientation call.
     */
    public static int b(@NonNull List<ImageHeaderParser> parsers,
            @Nullable final InputStream is, @NonNull final ArrayPool arrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        final InputStream toRestore;
        final InputStream is2 = !is.markSupported()
                ? new RecyclableBufferedInputStream(is, arrayPool) : is;
        // Mark up to 5 MB so every parser can reset the stream to its start
        is2.mark(5242880);
        toRestore = is2;

        return d(parsers, new g_2() {
            @Override
            public int a(@NonNull ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(toRestore, arrayPool);
                } finally {
                    toRestore.reset();
                }
            }
        });
    }

    /**
     * Unlike the stream variant, the buffer is passed straight to each parser and rewound
     * afterwards; arrayPool goes only to getOrientation.
     */
    public static int c(@NonNull List<ImageHeaderParser> parsers,
            @Nullable final ByteBuffer byteBuffer, @NonNull final ArrayPool arrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(parsers, new g_2() {
            @Override
            public int a(@NonNull ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(byteBuffer, arrayPool);
                } finally {
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Orientation counterpart of e: a fresh buffered stream is opened per parser, and arrayPool is
     * also passed to getOrientation.
     */
    public static int a(
            @NonNull List<ImageHeaderParser> parsers,
            @NonNull final ParcelFileDescriptorRewinder rewinder,
            @NonNull final ArrayPool arrayPool)
            throws IOException {
        return d(parsers, new g_2() {
            @Override
            public int a(@NonNull ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream bufferedIs = null;
                try {
                    final FileInputStream is = new FileInputStream(
                            rewinder.a().getFileDescriptor());
                    bufferedIs = new RecyclableBufferedInputStream(is, arrayPool);
                    return parser.getOrientation(bufferedIs, arrayPool);
                } finally {
                    if (bufferedIs != null) {
                        bufferedIs.g();
                    }
                    rewinder.a();
                }
            }
        });
    }

    private interface g_2 {
        int a(@NonNull ImageHeaderParser parser) throws IOException;
    }

    /**
     * Uses the same first-answer loop as h, with -1 as the sentinel. For example, results -1, 6, 3
     * return 6, and an empty list returns -1.
     */
    private static int d(@NonNull List<ImageHeaderParser> parsers,
            @NonNull g_2 operation) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation = operation.a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }
}
