// JNI stand-in for the speech engine's native library (cn.yunzhisheng OpusEncoder and VAD): Opus encoding hands on
// to Debian's libopus; the VAD is an energy detector with an adaptive noise floor over 16-bit mono frames.
// LIBS: -lopus -lm
#include <jni.h>
#include <opus/opus.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
    OpusEncoder *encoder;
    int channels;
} encoder_t;

JNIEXPORT jlong JNICALL Java_cn_yunzhisheng_lorsano_sdk_OpusEncoder_nativeCreate(JNIEnv *env, jclass cls, jint rate,
        jint channels) {
    int err;
    OpusEncoder *enc = opus_encoder_create(rate, channels, OPUS_APPLICATION_VOIP, &err);
    if (err != OPUS_OK) return 0;
    encoder_t *e = malloc(sizeof(encoder_t));
    e->encoder = enc;
    e->channels = channels;
    return (jlong) (intptr_t) e;
}

JNIEXPORT jint JNICALL Java_cn_yunzhisheng_lorsano_sdk_OpusEncoder_nativeEncode(JNIEnv *env, jclass cls, jlong handle,
        jbyteArray pcm, jint length, jbyteArray out) {
    encoder_t *e = (encoder_t *) (intptr_t) handle;
    if (e == NULL) return OPUS_INVALID_STATE;
    jbyte *in = (*env)->GetByteArrayElements(env, pcm, NULL);
    jsize out_size = (*env)->GetArrayLength(env, out);
    jbyte *o = (*env)->GetByteArrayElements(env, out, NULL);
    int samples = length / (2 * e->channels);
    int n = opus_encode(e->encoder, (const opus_int16 *) in, samples, (unsigned char *) o, out_size);
    (*env)->ReleaseByteArrayElements(env, pcm, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, o, 0);
    return n;
}

JNIEXPORT void JNICALL Java_cn_yunzhisheng_lorsano_sdk_OpusEncoder_nativeDestroy(JNIEnv *env, jclass cls, jlong handle) {
    encoder_t *e = (encoder_t *) (intptr_t) handle;
    if (e == NULL) return;
    opus_encoder_destroy(e->encoder);
    free(e);
}

typedef struct {
    double noise;
    int front_ms;
    int back_ms;
} vad_t;

static double frame_rms(const jbyte *data, int length) {
    const short *s = (const short *) data;
    int n = length / 2;
    if (n <= 0) return 0;
    double sum = 0;
    for (int i = 0; i < n; i++) sum += (double) s[i] * s[i];
    return sqrt(sum / n);
}

JNIEXPORT jlong JNICALL Java_cn_yunzhisheng_vad_VAD_nativeCreate(JNIEnv *env, jclass cls, jint front, jint back) {
    vad_t *v = malloc(sizeof(vad_t));
    v->noise = -1;
    v->front_ms = front;
    v->back_ms = back;
    return (jlong) (intptr_t) v;
}

JNIEXPORT jint JNICALL Java_cn_yunzhisheng_vad_VAD_nativeProcess(JNIEnv *env, jclass cls, jlong handle,
        jbyteArray frame, jint length) {
    vad_t *v = (vad_t *) (intptr_t) handle;
    if (v == NULL) return 0;
    jbyte *d = (*env)->GetByteArrayElements(env, frame, NULL);
    double rms = frame_rms(d, length);
    (*env)->ReleaseByteArrayElements(env, frame, d, JNI_ABORT);
    if (v->noise < 0) v->noise = rms;
    int voice = rms > 300 && rms > v->noise * 3;
    if (!voice) v->noise = v->noise * 0.95 + rms * 0.05;
    return voice;
}

JNIEXPORT void JNICALL Java_cn_yunzhisheng_vad_VAD_nativeDestroy(JNIEnv *env, jclass cls, jlong handle) {
    free((vad_t *) (intptr_t) handle);
}
