/*
 * Streams a multipart/form-data request body without holding the audio in memory: first a prebuilt
 * header (the "text" and "mode" fields, then the headers of the "voice" file part), then bytes
 * pulled from the caller's voice stream, then a closing boundary footer. read(byte[],int,int)
 * picks the source by comparing position (bytes handed out so far) with headerLength, and by
 * whether voiceStream is still non-null. The first read where the voice stream returns 0 or -1
 * closes and nulls it, which switches every later read to the footer. The stream is forward-only:
 * skip and reset throw, and mark does nothing.
 */
package com.g.a.a.a.a.e.http;

import com.lansalix.eval.oral.sdk.engine.util.Logger2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpBodyStream extends InputStream {
    static final String TAG = "HttpBody";
    /**
     * Carriage return plus line feed ("\r\n"), the line ending multipart bodies require.
     */
    static final String CRLF = new String(new byte[] {(byte)0xd, (byte)0xa});
    private final long footerLength;
    private final long headerLength;
    private final ByteArrayInputStream headerStream;
    private final ByteArrayInputStream footerStream;
    /**
     * Counts bytes delivered from the voice stream; only available() reads it.
     */
    private long voiceBytesRead = 0;
    private final String boundary;
    /**
     * Goes before every part, so the body begins with a CRLF ahead of the first boundary line.
     */
    private final String delimiter;
    private InputStream voiceStream;
    /**
     * Running count of bytes returned by read; -1 results are never added.
     */
    private long position;

    public HttpBodyStream(String boundary, String text, String mode, InputStream voiceStream) {
        this.voiceStream = voiceStream;
        this.boundary = boundary;
        this.delimiter = CRLF + "--" + this.boundary + CRLF;

        //head
        StringBuilder head = new StringBuilder();
        appendField(head, "text", text);
        appendField(head, "mode", mode);

        // voice part header
        head.append(delimiter);
        head.append("Content-Disposition: form-data; name=\"voice\"; filename=\"opus.bin\"");
        head.append(CRLF);
        head.append("Content-Type: application/octet-stream");
        head.append(CRLF);
        head.append(CRLF);

        // getBytes() uses the platform default charset, so headerLength is a byte count, which can
        // exceed the character count for non-ASCII text.
        byte[] data = head.toString().getBytes();

        this.headerLength = data.length;
        this.headerStream = new ByteArrayInputStream(data);

        this.footerStream = new ByteArrayInputStream((CRLF + "--" + this.boundary + "--" + CRLF).getBytes());
        // On a fresh ByteArrayInputStream, available() is the full footer length.
        this.footerLength = footerStream.available();
        position = 0;
    }

    /**
     * No CRLF follows the value: the next part's delimiter begins with one, which ends the value.
     */
    private void appendField(StringBuilder head, String key, String val) {
        head.append(delimiter);
        head.append("Content-Disposition: form-data; name=\"");
        head.append(key);
        head.append("\"");
        head.append(CRLF);
        head.append(CRLF);
        head.append(val);
    }

    @Override
    public int available() throws IOException {
        // Picks the source the same way read does, so it reports what the next read would draw
        // from.
        if (position < headerLength) {
            return headerStream.available();
        } else if (voiceStream != null) {
            return voiceStream.available();
        } else if (position <= (headerLength + voiceBytesRead + footerLength)) {
            return footerStream.available();
        } else {
            return 0;
        }
    }

    @Override
    public int read() throws IOException {
        byte[] data = new byte[1];
        int i = read(data, 0, 1);
        if (i == 1) {
            // Masking maps the signed byte to 0..255, so a 0xFF byte is not mistaken for the -1
            // end marker.
            return data[0] & 0xFF;
        }
        return i;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead;

        if (position < headerLength) {
            bytesRead = headerStream.read(buffer, offset, length);
            Logger2.instance.debug(TAG, "read " + bytesRead + "@" + length + " before voice");
        } else if (voiceStream != null) {
            bytesRead = voiceStream.read(buffer, offset, length);
            // Ends the voice phase and fills this same call from the footer, so the caller sees no
            // end between audio and footer; a voice stream that returns 0 before its real end
            // would also end the audio here.
            if (bytesRead <= 0) {
                voiceStream.close();
                voiceStream = null;
                bytesRead = footerStream.read(buffer, offset, length);
                Logger2.instance.debug(TAG, "read " + bytesRead + "@" + length + " after voice");
            } else {
                Logger2.instance.debug(TAG, "read " + bytesRead + "@" + length + " in voice");
                voiceBytesRead += bytesRead;
            }
        } else {
            bytesRead = footerStream.read(buffer, offset, length);
            Logger2.instance.debug(TAG, "read " + bytesRead + "@" + length + " after voice");
        }

        if (bytesRead > 0) {
            position += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public long skip(long n) throws IOException {
        throw new IOException("not supported skip");
    }

    @Override
    public synchronized void mark(int readlimit) {
        // do nothing
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public synchronized void reset() throws IOException {
        throw new IOException("not supported reset");
    }

    @Override
    public void close() throws IOException {
        // Only the voice stream holds an outside resource; the header and footer are in memory.
        if (voiceStream != null) {
            voiceStream.close();
            voiceStream = null;
        }
    }
}
