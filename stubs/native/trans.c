// JNI stand-in for libtrans (com.sybelio.audio.transcode.TranscodeUtil): mp3ToPcm decodes an MP3 file to raw 16-bit
// PCM through Debian's libmp3lame decoder; video transcoding is not available here and answers false.
// LIBS: -lmp3lame
#include <jni.h>
#include <lame/lame.h>
#include <stdio.h>

JNIEXPORT jboolean JNICALL Java_com_sybelio_audio_transcode_TranscodeUtil_transcode(JNIEnv *env, jclass cls,
        jstring input, jstring output, jboolean display_size, jfloat frame_rate) {
    return JNI_FALSE;
}

static int decode(const char *in_path, const char *out_path) {
    FILE *in = fopen(in_path, "rb");
    if (in == NULL) return 0;
    FILE *out = fopen(out_path, "wb");
    if (out == NULL) {
        fclose(in);
        return 0;
    }
    hip_t hip = hip_decode_init();
    unsigned char buf[4096];
    static short pcm_l[1152 * 8], pcm_r[1152 * 8];
    mp3data_struct info = {0};
    int ok = 1, decoded = 0;
    size_t got;
    while (ok && (got = fread(buf, 1, sizeof(buf), in)) > 0) {
        int n = hip_decode1_headers(hip, buf, got, pcm_l, pcm_r, &info);
        while (n > 0) {
            for (int i = 0; i < n; i++) {
                fwrite(&pcm_l[i], 2, 1, out);
                if (info.stereo == 2) fwrite(&pcm_r[i], 2, 1, out);
            }
            decoded += n;
            n = hip_decode1_headers(hip, buf, 0, pcm_l, pcm_r, &info);
        }
        if (n < 0) ok = 0;
    }
    hip_decode_exit(hip);
    fclose(in);
    if (fclose(out) != 0) ok = 0;
    return ok && decoded > 0;
}

JNIEXPORT jboolean JNICALL Java_com_sybelio_audio_transcode_TranscodeUtil_mp3ToPcm(JNIEnv *env, jclass cls,
        jstring input, jstring output) {
    if (input == NULL || output == NULL) return JNI_FALSE;
    const char *i = (*env)->GetStringUTFChars(env, input, NULL);
    const char *o = (*env)->GetStringUTFChars(env, output, NULL);
    int ok = decode(i, o);
    (*env)->ReleaseStringUTFChars(env, input, i);
    (*env)->ReleaseStringUTFChars(env, output, o);
    return ok ? JNI_TRUE : JNI_FALSE;
}
