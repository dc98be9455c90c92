// JNI stand-in for libpl_droidsonroids_gif, the native part of the served android-gif-drawable library (its own .so is
// built for Android and cannot load on this JVM): a plain renderer stand-in. No GIF decoder runs here, so every open
// fails with the library's GifIOException (OPEN_FAILED); GifImageView and the app's callers then keep the plain
// image, as they do for a file that is not a GIF.
#include <jni.h>

static void throw_gif_error(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, "pl/droidsonroids/gif/GifIOException");
    if (cls == NULL) return;
    jmethodID from_code = (*env)->GetStaticMethodID(env, cls, "fromCode",
            "(I)Lpl/droidsonroids/gif/GifIOException;");
    if (from_code == NULL) return;
    jobject e = (*env)->CallStaticObjectMethod(env, cls, from_code, 101);
    if (e != NULL) (*env)->Throw(env, (jthrowable) e);
}

#define OPEN(ret, name, ...) JNIEXPORT ret JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_##name(JNIEnv *env, \
        jclass cls, __VA_ARGS__) { throw_gif_error(env); return 0; }

OPEN(jlong, openNativeFileDescriptor, jint fd, jlong offset)
OPEN(jint, extractNativeFileDescriptor, jobject fd)
OPEN(jlong, openByteArray, jbyteArray bytes)
OPEN(jlong, openDirectByteBuffer, jobject buffer)
OPEN(jlong, openStream, jobject stream)
OPEN(jlong, openFile, jstring path)

JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_createTempNativeFileDescriptor(JNIEnv *env, jclass cls) {
    throw_gif_error(env);
    return -1;
}
