// JNI stand-in for the voice tool's native library (com.a17zuoye.voicetool.AudioTool): an energy VAD over 16 kHz mono
// 16-bit PCM and an Opus encoder that hands on to Debian's libopus (20 ms frames; each packet is led by its length in
// two little-endian bytes; a rate Opus lacks, such as 44100, is resampled linearly to 48000 first).
// LIBS: -lopus -lm
#include <jni.h>
#include <opus/opus.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

/* VAD */
static int vad_started;
static double vad_end_silence_ms;
static double vad_noise = -1;
static int vad_voice_seen;
static double vad_silence_ms;

JNIEXPORT jint JNICALL Java_com_a17zuoye_voicetool_AudioTool_vad_1init(JNIEnv *env, jclass cls, jdouble seconds,
        jint a, jint b) {
    vad_started = 1;
    vad_end_silence_ms = seconds * 1000.0;
    vad_noise = -1;
    vad_voice_seen = 0;
    vad_silence_ms = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_a17zuoye_voicetool_AudioTool_vad_1cal(JNIEnv *env, jclass cls, jbyteArray pcm,
        jint length) {
    if (!vad_started) return -2;
    jbyte *d = (*env)->GetByteArrayElements(env, pcm, NULL);
    const short *s = (const short *) d;
    int n = length / 2;
    double sum = 0;
    for (int i = 0; i < n; i++) sum += (double) s[i] * s[i];
    (*env)->ReleaseByteArrayElements(env, pcm, d, JNI_ABORT);
    double rms = n > 0 ? sqrt(sum / n) : 0;
    if (vad_noise < 0) vad_noise = rms;
    int voice = rms > 300 && rms > vad_noise * 3;
    if (!voice) vad_noise = vad_noise * 0.95 + rms * 0.05;
    double ms = n / 16.0;
    if (voice) {
        vad_voice_seen = 1;
        vad_silence_ms = 0;
        return 0;
    }
    if (!vad_voice_seen) return -1;
    vad_silence_ms += ms;
    return vad_silence_ms >= vad_end_silence_ms ? 1 : 0;
}

JNIEXPORT jint JNICALL Java_com_a17zuoye_voicetool_AudioTool_vad_1exit(JNIEnv *env, jclass cls) {
    vad_started = 0;
    return 0;
}

/* Opus */
static OpusEncoder *encoder;
static int in_rate = 16000, channels = 1, enc_rate = 16000;
static short *pending;
static int pending_samples; /* per channel */
static double resample_pos;

static int opus_rate_ok(int rate) {
    return rate == 8000 || rate == 12000 || rate == 16000 || rate == 24000 || rate == 48000;
}

static void reset_encoder(void) {
    if (encoder) opus_encoder_destroy(encoder);
    encoder = NULL;
    enc_rate = opus_rate_ok(in_rate) ? in_rate : 48000;
    int err;
    encoder = opus_encoder_create(enc_rate, channels, OPUS_APPLICATION_VOIP, &err);
    if (err != OPUS_OK) encoder = NULL;
    free(pending);
    pending = NULL;
    pending_samples = 0;
    resample_pos = 0;
}

JNIEXPORT jint JNICALL Java_com_a17zuoye_voicetool_AudioTool_opus_1init(JNIEnv *env, jclass cls, jint mode) {
    in_rate = 16000;
    channels = 1;
    reset_encoder();
    return encoder ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_a17zuoye_voicetool_AudioTool_opus_1set_1chan(JNIEnv *env, jclass cls, jint chan) {
    if (chan != 1 && chan != 2) return -1;
    channels = chan;
    reset_encoder();
    return encoder ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_a17zuoye_voicetool_AudioTool_opus_1set_1freq(JNIEnv *env, jclass cls, jint rate) {
    if (rate <= 0) return -1;
    in_rate = rate;
    reset_encoder();
    return encoder ? 0 : -1;
}

static void append(const short *in, int frames) {
    if (enc_rate == in_rate) {
        pending = realloc(pending, sizeof(short) * (pending_samples + frames) * channels);
        memcpy(pending + pending_samples * channels, in, sizeof(short) * frames * channels);
        pending_samples += frames;
        return;
    }
    double step = (double) in_rate / enc_rate;
    int max_out = (int) (frames / step) + 2;
    pending = realloc(pending, sizeof(short) * (pending_samples + max_out) * channels);
    while (resample_pos < frames - 1) {
        int i = (int) resample_pos;
        double f = resample_pos - i;
        for (int c = 0; c < channels; c++) {
            double v = in[i * channels + c] * (1 - f) + in[(i + 1) * channels + c] * f;
            pending[pending_samples * channels + c] = (short) v;
        }
        pending_samples++;
        resample_pos += step;
    }
    resample_pos -= frames;
    if (resample_pos < 0) resample_pos = 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_a17zuoye_voicetool_AudioTool_encode_1pcm(JNIEnv *env, jclass cls,
        jbyteArray pcm, jint length) {
    if (encoder == NULL) return (*env)->NewByteArray(env, 0);
    jbyte *d = (*env)->GetByteArrayElements(env, pcm, NULL);
    append((const short *) d, length / (2 * channels));
    (*env)->ReleaseByteArrayElements(env, pcm, d, JNI_ABORT);
    int frame = enc_rate / 50;
    int frames = pending_samples / frame;
    unsigned char *out = malloc((size_t) frames * 4002 + 1);
    int out_len = 0;
    unsigned char packet[4000];
    for (int k = 0; k < frames; k++) {
        int n = opus_encode(encoder, pending + k * frame * channels, frame, packet, sizeof(packet));
        if (n < 0) continue;
        out[out_len++] = n & 0xFF;
        out[out_len++] = (n >> 8) & 0xFF;
        memcpy(out + out_len, packet, n);
        out_len += n;
    }
    int used = frames * frame;
    memmove(pending, pending + used * channels, sizeof(short) * (pending_samples - used) * channels);
    pending_samples -= used;
    jbyteArray result = (*env)->NewByteArray(env, out_len);
    (*env)->SetByteArrayRegion(env, result, 0, out_len, (const jbyte *) out);
    free(out);
    return result;
}

JNIEXPORT jint JNICALL Java_com_a17zuoye_voicetool_AudioTool_opus_1exit(JNIEnv *env, jclass cls, jint mode) {
    if (encoder) opus_encoder_destroy(encoder);
    encoder = NULL;
    free(pending);
    pending = NULL;
    pending_samples = 0;
    return 0;
}
