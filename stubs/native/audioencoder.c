// JNI stand-in for libaudioencoder (com.sybelio.audio.transcode.TranscodeUtil's AAC encoders): pcmToAac and
// fdkPcmToAac encode a raw 16-bit PCM file to ADTS AAC through Debian's VisualOn AAC encoder (libvo-aacenc).
// LIBS: -lvo-aacenc
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <vo-aacenc/voAAC.h>
#include <vo-aacenc/cmnMemory.h>

static int encode(const char *in_path, const char *out_path, int channels, int sample_rate, int bit_rate) {
    if (channels < 1 || channels > 2 || sample_rate <= 0 || bit_rate <= 0) return 0;
    VO_AUDIO_CODECAPI api;
    VO_HANDLE handle = NULL;
    VO_MEM_OPERATOR mem = {cmnMemAlloc, cmnMemFree, cmnMemSet, cmnMemCopy, cmnMemCheck, cmnMemCompare, cmnMemMove};
    VO_CODEC_INIT_USERDATA user = {VO_IMF_USERMEMOPERATOR, &mem};
    AACENC_PARAM param = {sample_rate, bit_rate, (short) channels, 1};
    voGetAACEncAPI(&api);
    if (api.Init(&handle, VO_AUDIO_CodingAAC, &user) != VO_ERR_NONE) return 0;
    if (api.SetParam(handle, VO_PID_AAC_ENCPARAM, &param) != VO_ERR_NONE) {
        api.Uninit(handle);
        return 0;
    }
    FILE *in = fopen(in_path, "rb");
    FILE *out = in ? fopen(out_path, "wb") : NULL;
    int ok = in != NULL && out != NULL;
    size_t frame_bytes = 1024 * 2 * channels;
    unsigned char pcm[1024 * 2 * 2], aac[8192];
    size_t got;
    while (ok && (got = fread(pcm, 1, frame_bytes, in)) > 0) {
        if (got < frame_bytes) memset(pcm + got, 0, frame_bytes - got);
        VO_CODECBUFFER input = {pcm, (VO_U32) frame_bytes, 0};
        VO_CODECBUFFER output = {aac, sizeof(aac), 0};
        VO_AUDIO_OUTPUTINFO info;
        api.SetInputData(handle, &input);
        VO_U32 rc = api.GetOutputData(handle, &output, &info);
        if (rc == VO_ERR_NONE) {
            if (fwrite(aac, 1, output.Length, out) != output.Length) ok = 0;
        } else if (rc != VO_ERR_INPUT_BUFFER_SMALL) {
            ok = 0;
        }
    }
    api.Uninit(handle);
    if (in) fclose(in);
    if (out && fclose(out) != 0) ok = 0;
    return ok;
}

static jboolean encode_files(JNIEnv *env, jstring input, jstring output, int channels, int sample_rate, int bit_rate) {
    if (input == NULL || output == NULL) return JNI_FALSE;
    const char *i = (*env)->GetStringUTFChars(env, input, NULL);
    const char *o = (*env)->GetStringUTFChars(env, output, NULL);
    int ok = encode(i, o, channels, sample_rate, bit_rate);
    (*env)->ReleaseStringUTFChars(env, input, i);
    (*env)->ReleaseStringUTFChars(env, output, o);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_sybelio_audio_transcode_TranscodeUtil_pcmToAac(JNIEnv *env, jclass cls,
        jstring input, jstring output, jint channel_count, jint sample_rate) {
    return encode_files(env, input, output, channel_count, sample_rate, 64000 * channel_count);
}

// The Java declaration names its ints (channleCount, sampleRate, bps), but its one caller (FdkAacEncoder)
// passes sample rate, bit rate and channel count in that order (44100, 32 * 1024, 2): taken as passed.
JNIEXPORT jboolean JNICALL Java_com_sybelio_audio_transcode_TranscodeUtil_fdkPcmToAac(JNIEnv *env, jclass cls,
        jstring input, jstring output, jint sample_rate, jint bit_rate, jint channel_count) {
    return encode_files(env, input, output, channel_count, sample_rate, bit_rate);
}
