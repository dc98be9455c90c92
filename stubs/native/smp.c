// JNI stand-in for libsmp (the Superpowered audio player behind SuperpoweredMediaPlayer): a plain audio output. No
// sound is made here; the player keeps a clock instead. prepare reads the file's length (WAV from its header, MP3 by
// decoding its frames with Debian's libmp3lame), start/pause/seek/tempo move the clock, and when the clock reaches the
// end the player calls the Java onCompletion (or starts again when looping); a file it cannot read calls onError.
// LIBS: -lmp3lame -lpthread
#include <jni.h>
#include <lame/lame.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdint.h>
#include <time.h>
#include <unistd.h>

typedef struct {
    pthread_mutex_t lock;
    pthread_t watcher;
    int watcher_started;
    int quit;
    jobject self;        /* global ref */
    char *path;
    long offset, length;
    int prepared;
    int playing;
    int looping;
    float tempo;
    float volume;
    double duration_ms;
    double position_ms;  /* at last_tick */
    double last_tick;    /* monotonic ms when playing started or was last measured */
} player_t;

static JavaVM *vm;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    return JNI_VERSION_1_6;
}

static double now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000.0 + ts.tv_nsec / 1e6;
}

static player_t *get(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID f = (*env)->GetFieldID(env, cls, "objectID", "J");
    jlong id = (*env)->GetLongField(env, self, f);
    return id == -1 || id == 0 ? NULL : (player_t *) (intptr_t) id;
}

static double position(player_t *p) {
    if (!p->playing) return p->position_ms;
    return p->position_ms + (now_ms() - p->last_tick) * p->tempo;
}

static void call_java(jobject self, const char *method) {
    JNIEnv *env;
    if ((*vm)->AttachCurrentThread(vm, (void **) &env, NULL) != 0) return;
    jclass cls = (*env)->GetObjectClass(env, self);
    jmethodID m = (*env)->GetMethodID(env, cls, method, "()V");
    if (m != NULL) (*env)->CallVoidMethod(env, self, m);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

static void *watch(void *arg) {
    player_t *p = arg;
    JNIEnv *env;
    (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
    for (;;) {
        usleep(20000);
        pthread_mutex_lock(&p->lock);
        if (p->quit) {
            pthread_mutex_unlock(&p->lock);
            break;
        }
        int done = 0;
        if (p->playing && position(p) >= p->duration_ms) {
            if (p->looping) {
                p->position_ms = 0;
                p->last_tick = now_ms();
            } else {
                p->position_ms = p->duration_ms;
                p->playing = 0;
                done = 1;
            }
        }
        pthread_mutex_unlock(&p->lock);
        if (done) call_java(p->self, "onCompletion");
    }
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static double wav_duration(FILE *f) {
    unsigned char h[12];
    if (fread(h, 1, 12, f) != 12 || memcmp(h, "RIFF", 4) || memcmp(h + 8, "WAVE", 4)) return -1;
    unsigned int byte_rate = 0;
    unsigned char c[8];
    while (fread(c, 1, 8, f) == 8) {
        unsigned int size = c[4] | c[5] << 8 | c[6] << 16 | (unsigned) c[7] << 24;
        if (!memcmp(c, "fmt ", 4)) {
            unsigned char fmt[16];
            if (size < 16 || fread(fmt, 1, 16, f) != 16) return -1;
            byte_rate = fmt[8] | fmt[9] << 8 | fmt[10] << 16 | (unsigned) fmt[11] << 24;
            fseek(f, size - 16, SEEK_CUR);
        } else if (!memcmp(c, "data", 4)) {
            return byte_rate ? size * 1000.0 / byte_rate : -1;
        } else {
            fseek(f, size + (size & 1), SEEK_CUR);
        }
    }
    return -1;
}

static double mp3_duration(FILE *f, long length) {
    hip_t hip = hip_decode_init();
    static short l[1152 * 8], r[1152 * 8];
    unsigned char buf[4096];
    mp3data_struct info;
    memset(&info, 0, sizeof(info));
    double samples = 0;
    int rate = 0;
    long left = length;
    size_t got;
    while ((length < 0 || left > 0) && (got = fread(buf, 1, sizeof(buf), f)) > 0) {
        if (length >= 0 && (long) got > left) got = left;
        left -= got;
        int n = hip_decode1_headers(hip, buf, got, l, r, &info);
        while (n > 0) {
            samples += n;
            n = hip_decode1_headers(hip, buf, 0, l, r, &info);
        }
        if (info.header_parsed) rate = info.samplerate;
    }
    hip_decode_exit(hip);
    return rate > 0 && samples > 0 ? samples * 1000.0 / rate : -1;
}

JNIEXPORT jlong JNICALL Java_com_sybelio_audio_mediaplayer_superpowered_SuperpoweredMediaPlayer_createObjectNative(
        JNIEnv *env, jobject self, jint sample_rate, jint buffer_size) {
    player_t *p = calloc(1, sizeof(player_t));
    pthread_mutex_init(&p->lock, NULL);
    p->self = (*env)->NewGlobalRef(env, self);
    p->tempo = 1;
    p->volume = 1;
    if (pthread_create(&p->watcher, NULL, watch, p) == 0) p->watcher_started = 1;
    return (jlong) (intptr_t) p;
}

#define NATIVE(ret, name) JNIEXPORT ret JNICALL Java_com_sybelio_audio_mediaplayer_superpowered_SuperpoweredMediaPlayer_##name

NATIVE(void, setDataSourceNative)(JNIEnv *env, jobject self, jstring path, jint offset, jint length) {
    player_t *p = get(env, self);
    if (p == NULL || path == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, path, NULL);
    pthread_mutex_lock(&p->lock);
    free(p->path);
    p->path = strdup(c);
    p->offset = offset < 0 ? 0 : offset;
    p->length = length;
    p->prepared = 0;
    p->playing = 0;
    p->position_ms = 0;
    pthread_mutex_unlock(&p->lock);
    (*env)->ReleaseStringUTFChars(env, path, c);
}

NATIVE(void, prepareNative)(JNIEnv *env, jobject self) {
    player_t *p = get(env, self);
    if (p == NULL) return;
    double d = -1;
    pthread_mutex_lock(&p->lock);
    FILE *f = p->path ? fopen(p->path, "rb") : NULL;
    if (f != NULL) {
        fseek(f, p->offset, SEEK_SET);
        d = wav_duration(f);
        if (d < 0) {
            fseek(f, p->offset, SEEK_SET);
            d = mp3_duration(f, p->length);
        }
        fclose(f);
    }
    p->prepared = d >= 0;
    p->duration_ms = d < 0 ? 0 : d;
    p->position_ms = 0;
    pthread_mutex_unlock(&p->lock);
    if (d < 0) {
        jclass cls = (*env)->GetObjectClass(env, self);
        jmethodID m = (*env)->GetMethodID(env, cls, "onError", "()V");
        if (m != NULL) (*env)->CallVoidMethod(env, self, m);
    }
}

NATIVE(jint, startNative)(JNIEnv *env, jobject self) {
    player_t *p = get(env, self);
    if (p == NULL || !p->prepared) return 1;
    pthread_mutex_lock(&p->lock);
    if (!p->playing) {
        if (p->position_ms >= p->duration_ms) p->position_ms = 0;
        p->last_tick = now_ms();
        p->playing = 1;
    }
    pthread_mutex_unlock(&p->lock);
    return 0;
}

NATIVE(jint, pauseNative)(JNIEnv *env, jobject self) {
    player_t *p = get(env, self);
    if (p == NULL || !p->prepared) return 1;
    pthread_mutex_lock(&p->lock);
    p->position_ms = position(p);
    p->playing = 0;
    pthread_mutex_unlock(&p->lock);
    return 0;
}

NATIVE(jint, stopNative)(JNIEnv *env, jobject self) {
    player_t *p = get(env, self);
    if (p == NULL || !p->prepared) return 1;
    pthread_mutex_lock(&p->lock);
    p->playing = 0;
    p->position_ms = 0;
    pthread_mutex_unlock(&p->lock);
    return 0;
}

NATIVE(jint, seekToNative)(JNIEnv *env, jobject self, jint ms) {
    player_t *p = get(env, self);
    if (p == NULL || !p->prepared) return 1;
    pthread_mutex_lock(&p->lock);
    p->position_ms = ms < 0 ? 0 : (ms > p->duration_ms ? p->duration_ms : ms);
    p->last_tick = now_ms();
    pthread_mutex_unlock(&p->lock);
    return 0;
}

NATIVE(void, resetNative)(JNIEnv *env, jobject self) {
    player_t *p = get(env, self);
    if (p == NULL) return;
    pthread_mutex_lock(&p->lock);
    p->prepared = 0;
    p->playing = 0;
    p->position_ms = 0;
    p->duration_ms = 0;
    pthread_mutex_unlock(&p->lock);
}

NATIVE(jint, getCurrentPositionNative)(JNIEnv *env, jobject self) {
    player_t *p = get(env, self);
    if (p == NULL) return 0;
    pthread_mutex_lock(&p->lock);
    double pos = position(p);
    if (pos > p->duration_ms) pos = p->duration_ms;
    pthread_mutex_unlock(&p->lock);
    return (jint) pos;
}

NATIVE(jint, getDurationNative)(JNIEnv *env, jobject self) {
    player_t *p = get(env, self);
    return p == NULL ? 0 : (jint) p->duration_ms;
}

NATIVE(jboolean, isPlayingNative)(JNIEnv *env, jobject self) {
    player_t *p = get(env, self);
    return p != NULL && p->playing;
}

NATIVE(void, setTempoNative)(JNIEnv *env, jobject self, jfloat tempo) {
    player_t *p = get(env, self);
    if (p == NULL || tempo <= 0) return;
    pthread_mutex_lock(&p->lock);
    p->position_ms = position(p);
    p->last_tick = now_ms();
    p->tempo = tempo;
    pthread_mutex_unlock(&p->lock);
}

NATIVE(void, setVolumeNative)(JNIEnv *env, jobject self, jfloat volume) {
    player_t *p = get(env, self);
    if (p != NULL) p->volume = volume;
}

NATIVE(void, setLoopingNative)(JNIEnv *env, jobject self, jboolean looping) {
    player_t *p = get(env, self);
    if (p != NULL) p->looping = looping;
}

NATIVE(void, releaseNative)(JNIEnv *env, jobject self) {
    player_t *p = get(env, self);
    if (p == NULL) return;
    pthread_mutex_lock(&p->lock);
    p->quit = 1;
    pthread_mutex_unlock(&p->lock);
    if (p->watcher_started) pthread_join(p->watcher, NULL);
    (*env)->DeleteGlobalRef(env, p->self);
    free(p->path);
    pthread_mutex_destroy(&p->lock);
    free(p);
}
