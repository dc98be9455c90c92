// JNI stand-in for the reader's native audio library (com.velvalix.booksdk.jni NativeLib and Sonic): MP3 decoding
// hands on to Debian's libmp3lame decoder, speed/pitch/rate/volume changes to Debian's libsonic.
// LIBS: -lmp3lame -lsonic
#include <jni.h>
#include <lame/lame.h>
#include <sonic.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    FILE *file;
    hip_t hip;
    mp3data_struct info;
    short pcm[1152 * 2 * 2];
    int pcm_count;  /* interleaved samples waiting */
    int pcm_pos;
    int eof;
    double frames_out; /* per-channel samples handed out */
} mp3_t;

static int decode_more(mp3_t *m) {
    static short l[1152 * 4], r[1152 * 4];
    unsigned char buf[1024];
    while (!m->eof) {
        int n = hip_decode1_headers(m->hip, buf, 0, l, r, &m->info);
        if (n == 0) {
            size_t got = fread(buf, 1, sizeof(buf), m->file);
            if (got == 0) {
                m->eof = 1;
                return 0;
            }
            n = hip_decode1_headers(m->hip, buf, got, l, r, &m->info);
        }
        if (n < 0) {
            m->eof = 1;
            return 0;
        }
        if (n > 0) {
            int ch = m->info.stereo == 2 ? 2 : 1;
            if (n > 1152 * 2) n = 1152 * 2;
            for (int i = 0; i < n; i++) {
                m->pcm[i * ch] = l[i];
                if (ch == 2) m->pcm[i * ch + 1] = r[i];
            }
            m->pcm_count = n * ch;
            m->pcm_pos = 0;
            return 1;
        }
    }
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_velvalix_booksdk_jni_NativeLib_nativeOpen(JNIEnv *env, jclass cls, jstring path,
        jlong offset) {
    if (path == NULL) return 0;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "rb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (f == NULL) return 0;
    if (offset > 0 && fseek(f, (long) offset, SEEK_SET) != 0) {
        fclose(f);
        return 0;
    }
    mp3_t *m = calloc(1, sizeof(mp3_t));
    m->file = f;
    m->hip = hip_decode_init();
    if (!decode_more(m) || !m->info.header_parsed) {
        hip_decode_exit(m->hip);
        fclose(f);
        free(m);
        return 0;
    }
    return (jlong) (intptr_t) m;
}

JNIEXPORT jint JNICALL Java_com_velvalix_booksdk_jni_NativeLib_nativeInfo(JNIEnv *env, jclass cls, jlong h, jint what) {
    mp3_t *m = (mp3_t *) (intptr_t) h;
    switch (what) {
        case 0: return m->info.samplerate;
        case 1: return m->info.stereo == 2 ? 2 : 1;
        case 2: return m->info.bitrate * 1000;
        case 3: return m->info.samplerate > 0 ? (jint) (m->frames_out * 1000.0 / m->info.samplerate) : 0;
        default: return 0;
    }
}

JNIEXPORT jint JNICALL Java_com_velvalix_booksdk_jni_NativeLib_nativeRead(JNIEnv *env, jclass cls, jlong h,
        jshortArray buffer, jint length) {
    mp3_t *m = (mp3_t *) (intptr_t) h;
    jsize size = (*env)->GetArrayLength(env, buffer);
    if (length > size) length = size;
    jshort *out = (*env)->GetShortArrayElements(env, buffer, NULL);
    int written = 0;
    int ch = m->info.stereo == 2 ? 2 : 1;
    while (written < length) {
        if (m->pcm_pos >= m->pcm_count && !decode_more(m)) break;
        int take = m->pcm_count - m->pcm_pos;
        if (take > length - written) take = length - written;
        memcpy(out + written, m->pcm + m->pcm_pos, take * sizeof(short));
        m->pcm_pos += take;
        written += take;
    }
    m->frames_out += (double) written / ch;
    (*env)->ReleaseShortArrayElements(env, buffer, out, 0);
    return written;
}

JNIEXPORT void JNICALL Java_com_velvalix_booksdk_jni_NativeLib_nativeClose(JNIEnv *env, jclass cls, jlong h) {
    mp3_t *m = (mp3_t *) (intptr_t) h;
    if (m == NULL) return;
    hip_decode_exit(m->hip);
    fclose(m->file);
    free(m);
}

typedef struct {
    sonicStream stream;
    int channels;
} sonic_t;

JNIEXPORT jlong JNICALL Java_com_velvalix_booksdk_jni_Sonic_nativeCreate(JNIEnv *env, jclass cls, jint rate,
        jint channels) {
    sonic_t *s = malloc(sizeof(sonic_t));
    s->stream = sonicCreateStream(rate, channels);
    s->channels = channels > 0 ? channels : 1;
    return (jlong) (intptr_t) s;
}

JNIEXPORT void JNICALL Java_com_velvalix_booksdk_jni_Sonic_nativeSet(JNIEnv *env, jclass cls, jlong h, jint what,
        jfloat value) {
    sonic_t *s = (sonic_t *) (intptr_t) h;
    switch (what) {
        case 0: sonicSetSpeed(s->stream, value); break;
        case 1: sonicSetPitch(s->stream, value); break;
        case 2: sonicSetRate(s->stream, value); break;
        case 3: sonicSetVolume(s->stream, value); break;
    }
}

JNIEXPORT void JNICALL Java_com_velvalix_booksdk_jni_Sonic_nativePut(JNIEnv *env, jclass cls, jlong h,
        jshortArray samples, jint length) {
    sonic_t *s = (sonic_t *) (intptr_t) h;
    jshort *in = (*env)->GetShortArrayElements(env, samples, NULL);
    sonicWriteShortToStream(s->stream, in, length / s->channels);
    (*env)->ReleaseShortArrayElements(env, samples, in, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_velvalix_booksdk_jni_Sonic_nativeFlush(JNIEnv *env, jclass cls, jlong h) {
    sonicFlushStream(((sonic_t *) (intptr_t) h)->stream);
}

JNIEXPORT jint JNICALL Java_com_velvalix_booksdk_jni_Sonic_nativeAvailableBytes(JNIEnv *env, jclass cls, jlong h) {
    sonic_t *s = (sonic_t *) (intptr_t) h;
    return sonicSamplesAvailable(s->stream) * s->channels * 2;
}

JNIEXPORT jint JNICALL Java_com_velvalix_booksdk_jni_Sonic_nativeReceive(JNIEnv *env, jclass cls, jlong h,
        jbyteArray out, jint max_bytes) {
    sonic_t *s = (sonic_t *) (intptr_t) h;
    int frames = max_bytes / (2 * s->channels);
    short *tmp = malloc(sizeof(short) * (frames * s->channels + 1));
    int got = sonicReadShortFromStream(s->stream, tmp, frames);
    int bytes = got * s->channels * 2;
    unsigned char *b = malloc(bytes + 1);
    for (int i = 0; i < got * s->channels; i++) {
        b[2 * i] = tmp[i] & 0xFF;
        b[2 * i + 1] = (tmp[i] >> 8) & 0xFF;
    }
    (*env)->SetByteArrayRegion(env, out, 0, bytes, (const jbyte *) b);
    free(b);
    free(tmp);
    return bytes;
}

JNIEXPORT void JNICALL Java_com_velvalix_booksdk_jni_Sonic_nativeDestroy(JNIEnv *env, jclass cls, jlong h) {
    sonic_t *s = (sonic_t *) (intptr_t) h;
    if (s == NULL) return;
    sonicDestroyStream(s->stream);
    free(s);
}
