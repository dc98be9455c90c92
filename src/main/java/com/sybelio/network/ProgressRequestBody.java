package com.sybelio.network;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

/**
 * Forwards to the wrapped body and reports the cumulative bytes written to the listener.
 */
public class ProgressRequestBody extends RequestBody {
	private final ProgressListener listener;
	private BufferedSink bufferedSink;
	private MultipartBody requestBody;
	
    public interface ProgressListener {
        void transferred(long num);
    }
    
    public ProgressRequestBody(MultipartBody requestBody, final ProgressListener listener){
    	this.listener = listener;
    	this.requestBody = requestBody;
    }
    
    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }
    
    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo wraps the sink it is given, so a second write (a retry) goes to the new sink
        // and counts its bytes from zero.
        bufferedSink = Okio.buffer(wrapSink(sink));

        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    // Wraps the sink so that every write reports the bytes written so far.
    private Sink wrapSink(Sink sink){
        return new ForwardingSink(sink){
            long totalBytes = 0;
            long bytesWritten = 0;
            
            @Override
            public void write(Buffer source,
                                          long byteCount)
                    throws IOException
            {
                super.write(source, byteCount);
                
                // Fetched on the first chunk and only stored. The listener receives the running
                // total, not a fraction.
                if(0 == totalBytes){
                    totalBytes = ProgressRequestBody.this.contentLength();
                }
                
                bytesWritten += byteCount;
                // Reported after the chunk is passed on, so the value never exceeds what was
                // actually written.
                listener.transferred(bytesWritten);
            }
        };
    }
}
