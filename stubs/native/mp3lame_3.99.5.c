// JNI stand-in for libmp3lame_3.99.5 (com.sybelio.audio.LameUtil, and the net.sourceforge.lame.Lame stand-in):
// hands on to Debian's libmp3lame.
// LIBS: -lmp3lame
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *lame;

JNIEXPORT void JNICALL Java_com_sybelio_audio_LameUtil_init(JNIEnv *env, jclass cls, jint in_samplerate, jint in_channel,
        jint out_samplerate, jint out_bitrate, jint quality) {
    if (lame != NULL) {
        lame_close(lame);
    }
    lame = lame_init();
    lame_set_in_samplerate(lame, in_samplerate);
    lame_set_num_channels(lame, in_channel);
    lame_set_out_samplerate(lame, out_samplerate);
    lame_set_brate(lame, out_bitrate);
    lame_set_quality(lame, quality);
    lame_init_params(lame);
}

JNIEXPORT jint JNICALL Java_com_sybelio_audio_LameUtil_encode(JNIEnv *env, jclass cls, jshortArray buffer_l,
        jshortArray buffer_r, jint samples, jbyteArray mp3buf) {
    if (lame == NULL) return -1;
    jshort *l = (*env)->GetShortArrayElements(env, buffer_l, NULL);
    jshort *r = (*env)->GetShortArrayElements(env, buffer_r, NULL);
    jsize size = (*env)->GetArrayLength(env, mp3buf);
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int n = lame_encode_buffer(lame, l, r, samples, (unsigned char *) out, size);
    (*env)->ReleaseShortArrayElements(env, buffer_l, l, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, buffer_r, r, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return n;
}

JNIEXPORT jint JNICALL Java_com_sybelio_audio_LameUtil_flush(JNIEnv *env, jclass cls, jbyteArray mp3buf) {
    if (lame == NULL) return -1;
    jsize size = (*env)->GetArrayLength(env, mp3buf);
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int n = lame_encode_flush(lame, (unsigned char *) out, size);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return n;
}

JNIEXPORT void JNICALL Java_com_sybelio_audio_LameUtil_close(JNIEnv *env, jclass cls) {
    if (lame != NULL) {
        lame_close(lame);
        lame = NULL;
    }
}

/* net.sourceforge.lame.Lame: 16-bit little-endian PCM given as bytes. */
static lame_global_flags *lame2;

JNIEXPORT jint JNICALL Java_net_sourceforge_lame_Lame_initializeEncoder(JNIEnv *env, jclass cls, jint rate,
        jint channels) {
    if (lame2 != NULL) lame_close(lame2);
    lame2 = lame_init();
    if (lame2 == NULL) return -1;
    lame_set_in_samplerate(lame2, rate);
    lame_set_num_channels(lame2, channels);
    if (channels == 1) lame_set_mode(lame2, MONO);
    return lame_init_params(lame2) < 0 ? -1 : 0;
}

JNIEXPORT jint JNICALL Java_net_sourceforge_lame_Lame_encode(JNIEnv *env, jclass cls, jbyteArray left,
        jbyteArray right, jint samples, jbyteArray mp3buf, jint size) {
    if (lame2 == NULL) return -1;
    jbyte *l = (*env)->GetByteArrayElements(env, left, NULL);
    jbyte *r = (*env)->GetByteArrayElements(env, right, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int n = lame_encode_buffer(lame2, (const short *) l, (const short *) r, samples, (unsigned char *) out, size);
    (*env)->ReleaseByteArrayElements(env, left, l, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, right, r, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return n;
}

JNIEXPORT jint JNICALL Java_net_sourceforge_lame_Lame_flushEncoder(JNIEnv *env, jclass cls, jbyteArray mp3buf,
        jint size) {
    if (lame2 == NULL) return -1;
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int n = lame_encode_flush(lame2, (unsigned char *) out, size);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return n;
}

JNIEXPORT jint JNICALL Java_net_sourceforge_lame_Lame_closeEncoder(JNIEnv *env, jclass cls) {
    if (lame2 != NULL) {
        lame_close(lame2);
        lame2 = NULL;
    }
    return 0;
}
