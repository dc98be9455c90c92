// JNI stand-in for libBaseNative (com.sybelio.utils.NativeUtil): init keeps the app id and environment, md5 gives the
// lower-case hex MD5 of the text's UTF-8 bytes (through the JDK's MessageDigest), bspatch applies a BSDIFF40 patch.
// LIBS: -lbz2
#include <jni.h>
#include <bzlib.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdint.h>

static char app_id[256];
static char environment[64];

static void copy_jstring(JNIEnv *env, jstring s, char *out, size_t size) {
    out[0] = 0;
    if (s == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    if (c == NULL) return;
    strncpy(out, c, size - 1);
    out[size - 1] = 0;
    (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_com_sybelio_utils_NativeUtil_init(JNIEnv *env, jclass cls, jstring xor, jstring pass) {
    copy_jstring(env, xor, app_id, sizeof(app_id));
    copy_jstring(env, pass, environment, sizeof(environment));
}

JNIEXPORT jstring JNICALL Java_com_sybelio_utils_NativeUtil_md5(JNIEnv *env, jclass cls, jstring text) {
    if (text == NULL) return NULL;
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    jmethodID get_bytes = (*env)->GetMethodID(env, string_class, "getBytes", "(Ljava/lang/String;)[B");
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, text, get_bytes, charset);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jclass digest_class = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID get_instance = (*env)->GetStaticMethodID(env, digest_class, "getInstance",
            "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jobject digest = (*env)->CallStaticObjectMethod(env, digest_class, get_instance, (*env)->NewStringUTF(env, "MD5"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jmethodID do_digest = (*env)->GetMethodID(env, digest_class, "digest", "([B)[B");
    jbyteArray hash = (jbyteArray) (*env)->CallObjectMethod(env, digest, do_digest, bytes);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jsize n = (*env)->GetArrayLength(env, hash);
    jbyte buf[64];
    if (n > 32) n = 32;
    (*env)->GetByteArrayRegion(env, hash, 0, n, buf);
    char hex[65];
    static const char digits[] = "0123456789abcdef";
    for (jsize i = 0; i < n; i++) {
        hex[2 * i] = digits[((unsigned char) buf[i]) >> 4];
        hex[2 * i + 1] = digits[((unsigned char) buf[i]) & 15];
    }
    hex[2 * n] = 0;
    return (*env)->NewStringUTF(env, hex);
}

/* BSDIFF40 numbers: 8 bytes little-endian magnitude, the top bit of the last byte is the sign. */
static int64_t offtin(const unsigned char *buf) {
    int64_t y = buf[7] & 0x7F;
    for (int i = 6; i >= 0; i--) y = y * 256 + buf[i];
    if (buf[7] & 0x80) y = -y;
    return y;
}

static BZFILE *open_block(FILE **f, const char *path, long offset) {
    int err;
    *f = fopen(path, "rb");
    if (*f == NULL) return NULL;
    if (fseek(*f, offset, SEEK_SET) != 0) return NULL;
    BZFILE *bz = BZ2_bzReadOpen(&err, *f, 0, 0, NULL, 0);
    return err == BZ_OK ? bz : NULL;
}

static int read_block(BZFILE *bz, unsigned char *buf, int64_t len) {
    int err;
    while (len > 0) {
        int chunk = len > (1 << 30) ? (1 << 30) : (int) len;
        int got = BZ2_bzRead(&err, bz, buf, chunk);
        if (got != chunk || (err != BZ_OK && err != BZ_STREAM_END)) return -1;
        buf += got;
        len -= got;
    }
    return 0;
}

static int apply_patch(const char *old_path, const char *new_path, const char *patch_path) {
    unsigned char header[32], num[8];
    FILE *pf = fopen(patch_path, "rb");
    if (pf == NULL) return -1;
    size_t got = fread(header, 1, 32, pf);
    fclose(pf);
    if (got != 32 || memcmp(header, "BSDIFF40", 8) != 0) return -2;
    int64_t ctrl_len = offtin(header + 8), diff_len = offtin(header + 16), new_size = offtin(header + 24);
    if (ctrl_len < 0 || diff_len < 0 || new_size < 0) return -2;

    FILE *of = fopen(old_path, "rb");
    if (of == NULL) return -3;
    fseek(of, 0, SEEK_END);
    long old_size = ftell(of);
    fseek(of, 0, SEEK_SET);
    unsigned char *old_data = malloc(old_size + 1);
    unsigned char *new_data = malloc(new_size + 1);
    if (old_data == NULL || new_data == NULL || fread(old_data, 1, old_size, of) != (size_t) old_size) {
        fclose(of);
        free(old_data);
        free(new_data);
        return -3;
    }
    fclose(of);

    FILE *cf, *df, *ef;
    BZFILE *cbz = open_block(&cf, patch_path, 32);
    BZFILE *dbz = open_block(&df, patch_path, 32 + ctrl_len);
    BZFILE *ebz = open_block(&ef, patch_path, 32 + ctrl_len + diff_len);
    int rc = (cbz && dbz && ebz) ? 0 : -4;
    int64_t old_pos = 0, new_pos = 0;
    while (rc == 0 && new_pos < new_size) {
        int64_t ctrl[3];
        for (int i = 0; i < 3 && rc == 0; i++) {
            if (read_block(cbz, num, 8) != 0) rc = -4;
            else ctrl[i] = offtin(num);
        }
        if (rc != 0) break;
        if (ctrl[0] < 0 || ctrl[1] < 0 || new_pos + ctrl[0] > new_size) { rc = -4; break; }
        if (read_block(dbz, new_data + new_pos, ctrl[0]) != 0) { rc = -4; break; }
        for (int64_t i = 0; i < ctrl[0]; i++) {
            if (old_pos + i >= 0 && old_pos + i < old_size) new_data[new_pos + i] += old_data[old_pos + i];
        }
        new_pos += ctrl[0];
        old_pos += ctrl[0];
        if (new_pos + ctrl[1] > new_size) { rc = -4; break; }
        if (read_block(ebz, new_data + new_pos, ctrl[1]) != 0) { rc = -4; break; }
        new_pos += ctrl[1];
        old_pos += ctrl[2];
    }
    int err;
    if (cbz) BZ2_bzReadClose(&err, cbz);
    if (dbz) BZ2_bzReadClose(&err, dbz);
    if (ebz) BZ2_bzReadClose(&err, ebz);
    if (cf) fclose(cf);
    if (df) fclose(df);
    if (ef) fclose(ef);
    if (rc == 0) {
        FILE *nf = fopen(new_path, "wb");
        if (nf == NULL || fwrite(new_data, 1, new_size, nf) != (size_t) new_size) rc = -5;
        if (nf != NULL && fclose(nf) != 0) rc = -5;
    }
    free(old_data);
    free(new_data);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_sybelio_utils_NativeUtil_bspatch(JNIEnv *env, jclass cls, jstring old_path,
        jstring new_path, jstring patch_path) {
    if (old_path == NULL || new_path == NULL || patch_path == NULL) return -1;
    const char *o = (*env)->GetStringUTFChars(env, old_path, NULL);
    const char *n = (*env)->GetStringUTFChars(env, new_path, NULL);
    const char *p = (*env)->GetStringUTFChars(env, patch_path, NULL);
    int rc = apply_patch(o, n, p);
    (*env)->ReleaseStringUTFChars(env, old_path, o);
    (*env)->ReleaseStringUTFChars(env, new_path, n);
    (*env)->ReleaseStringUTFChars(env, patch_path, p);
    return rc;
}
