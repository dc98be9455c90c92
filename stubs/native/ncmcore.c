// JNI stand-in for libncmcore (com.sybelio.network.NetConnManHelper's local network proxy): no proxy is run here.
// It keeps the config and uid it is given and reports no proxy port (0), so the app connects directly. With the
// system property ncmcore.config.out set, each config it is given is also written to that file (for a test to read).
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static char *config;
static char *uid;
static int kcp;

static void keep(JNIEnv *env, jstring s, char **out) {
    free(*out);
    *out = NULL;
    if (s == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    if (c != NULL) {
        *out = strdup(c);
        (*env)->ReleaseStringUTFChars(env, s, c);
    }
}

JNIEXPORT jint JNICALL Java_com_sybelio_network_NetConnManHelper_localProxyPort(JNIEnv *env, jclass cls) {
    return 0;
}

static void write_out(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring path = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "ncmcore.config.out"));
    if (path == NULL || config == NULL) return;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "w");
    if (f != NULL) {
        fputs(config, f);
        fclose(f);
    }
    (*env)->ReleaseStringUTFChars(env, path, p);
}

JNIEXPORT void JNICALL Java_com_sybelio_network_NetConnManHelper_restartLocalProxy(JNIEnv *env, jclass cls, jstring c) {
    keep(env, c, &config);
    write_out(env);
}

JNIEXPORT void JNICALL Java_com_sybelio_network_NetConnManHelper_activateLocalProxy(JNIEnv *env, jclass cls, jstring c) {
    keep(env, c, &config);
    write_out(env);
}

JNIEXPORT void JNICALL Java_com_sybelio_network_NetConnManHelper_clearCachedHostIpListMap(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_sybelio_network_NetConnManHelper_enabledKcp(JNIEnv *env, jclass cls, jboolean enable) {
    kcp = enable;
}

JNIEXPORT void JNICALL Java_com_sybelio_network_NetConnManHelper_setUID(JNIEnv *env, jclass cls, jstring u) {
    keep(env, u, &uid);
}

JNIEXPORT void JNICALL Java_com_sybelio_network_NetConnManHelper_updateIPStack(JNIEnv *env, jclass cls) {
}

JNIEXPORT jstring JNICALL Java_com_sybelio_network_NetConnManHelper_getErrorLog(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}
