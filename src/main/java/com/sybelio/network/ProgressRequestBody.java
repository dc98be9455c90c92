package com.sybelio.network;

import g.ad;
import g.x;
import g.y;

import h.p;

import java.io.IOException;

/**
 * Forwards to the wrapped body and reports the cumulative bytes written to the listener.
 */
public class ProgressRequestBody extends ad {
	private final ProgressListener listener;
	private h.d_2 bufferedSink;
	private y requestBody;
	
    public interface ProgressListener {
        void transferred(long num);
    }
    
    public ProgressRequestBody(y requestBody, final ProgressListener listener){
    	this.listener = listener;
    	this.requestBody = requestBody;
    }
    
    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }
    
    @Override
    public x contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(h.d_2 sink) throws IOException {
        // The wrapping sink is created once and kept, so later writeTo calls reuse it and its byte
        // counter.
        if(null == bufferedSink){
            bufferedSink = p.a(wrapSink(sink));
        }

        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    // Wraps the sink so that every write reports the bytes written so far.
    private h.x wrapSink(h.x sink){
        return new h.h_2(sink){
            long totalBytes = 0;
            long bytesWritten = 0;
            
            @Override
            public void a(h.c_2 source,
                                          long byteCount)
                    throws IOException
            {
                super.a(source, byteCount);
                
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
