/*
 * Stand-in for the native signer library "j" behind com.n.e (not in the tree): both getStringB
 * overloads return the lower-case hex HMAC-SHA256 keyed with the app key over
 * "<type>\n<path>\n<body>" and, for the Map overload, "\n" + the map's toString().
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct { uint32_t h[8]; uint64_t len; uint8_t buf[64]; size_t n; } sha256;

static const uint32_t K[64] = {
    0x428a2f98,0x71374491,0xb5c0fbcf,0xe9b5dba5,0x3956c25b,0x59f111f1,0x923f82a4,0xab1c5ed5,
    0xd807aa98,0x12835b01,0x243185be,0x550c7dc3,0x72be5d74,0x80deb1fe,0x9bdc06a7,0xc19bf174,
    0xe49b69c1,0xefbe4786,0x0fc19dc6,0x240ca1cc,0x2de92c6f,0x4a7484aa,0x5cb0a9dc,0x76f988da,
    0x983e5152,0xa831c66d,0xb00327c8,0xbf597fc7,0xc6e00bf3,0xd5a79147,0x06ca6351,0x14292967,
    0x27b70a85,0x2e1b2138,0x4d2c6dfc,0x53380d13,0x650a7354,0x766a0abb,0x81c2c92e,0x92722c85,
    0xa2bfe8a1,0xa81a664b,0xc24b8b70,0xc76c51a3,0xd192e819,0xd6990624,0xf40e3585,0x106aa070,
    0x19a4c116,0x1e376c08,0x2748774c,0x34b0bcb5,0x391c0cb3,0x4ed8aa4a,0x5b9cca4f,0x682e6ff3,
    0x748f82ee,0x78a5636f,0x84c87814,0x8cc70208,0x90befffa,0xa4506ceb,0xbef9a3f7,0xc67178f2};

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void block(sha256 *s, const uint8_t *p) {
    uint32_t w[64], a, b, c, d, e, f, g, h, t1, t2;
    int i;
    for (i = 0; i < 16; i++) w[i] = (uint32_t)p[4*i] << 24 | (uint32_t)p[4*i+1] << 16 | (uint32_t)p[4*i+2] << 8 | p[4*i+3];
    for (; i < 64; i++) {
        uint32_t s0 = ROR(w[i-15], 7) ^ ROR(w[i-15], 18) ^ (w[i-15] >> 3);
        uint32_t s1 = ROR(w[i-2], 17) ^ ROR(w[i-2], 19) ^ (w[i-2] >> 10);
        w[i] = w[i-16] + s0 + w[i-7] + s1;
    }
    a = s->h[0]; b = s->h[1]; c = s->h[2]; d = s->h[3]; e = s->h[4]; f = s->h[5]; g = s->h[6]; h = s->h[7];
    for (i = 0; i < 64; i++) {
        t1 = h + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K[i] + w[i];
        t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & c) ^ (b & c));
        h = g; g = f; f = e; e = d + t1; d = c; c = b; b = a; a = t1 + t2;
    }
    s->h[0] += a; s->h[1] += b; s->h[2] += c; s->h[3] += d; s->h[4] += e; s->h[5] += f; s->h[6] += g; s->h[7] += h;
}

static void init(sha256 *s) {
    static const uint32_t iv[8] = {0x6a09e667,0xbb67ae85,0x3c6ef372,0xa54ff53a,0x510e527f,0x9b05688c,0x1f83d9ab,0x5be0cd19};
    memcpy(s->h, iv, sizeof iv); s->len = 0; s->n = 0;
}

static void update(sha256 *s, const uint8_t *p, size_t len) {
    s->len += len;
    while (len--) {
        s->buf[s->n++] = *p++;
        if (s->n == 64) { block(s, s->buf); s->n = 0; }
    }
}

static void final(sha256 *s, uint8_t out[32]) {
    uint64_t bits = s->len * 8;
    uint8_t pad = 0x80, zero = 0, lenb[8];
    int i;
    update(s, &pad, 1);
    while (s->n != 56) update(s, &zero, 1);
    for (i = 0; i < 8; i++) lenb[i] = (uint8_t)(bits >> (56 - 8 * i));
    update(s, lenb, 8);
    for (i = 0; i < 32; i++) out[i] = (uint8_t)(s->h[i / 4] >> (24 - 8 * (i % 4)));
}

/* Appends a Java byte[] (null = nothing) to the digest. */
static void update_array(JNIEnv *env, sha256 *s, jbyteArray array) {
    if (array == NULL) return;
    jsize len = (*env)->GetArrayLength(env, array);
    jbyte *bytes = (*env)->GetByteArrayElements(env, array, NULL);
    if (bytes == NULL) return;
    update(s, (const uint8_t *)bytes, (size_t)len);
    (*env)->ReleaseByteArrayElements(env, array, bytes, JNI_ABORT);
}

static jstring sign(JNIEnv *env, jint type, jbyteArray key, jbyteArray path, jbyteArray body, jobject map) {
    uint8_t k[64], ipad[64], opad[64], inner[32], mac[32];
    char typebuf[16], hex[65];
    sha256 s;
    int i;
    memset(k, 0, sizeof k);
    if (key != NULL) {
        jsize len = (*env)->GetArrayLength(env, key);
        jbyte *bytes = (*env)->GetByteArrayElements(env, key, NULL);
        if (bytes == NULL) return NULL;
        if (len > 64) { init(&s); update(&s, (const uint8_t *)bytes, (size_t)len); final(&s, k); }
        else memcpy(k, bytes, (size_t)len);
        (*env)->ReleaseByteArrayElements(env, key, bytes, JNI_ABORT);
    }
    for (i = 0; i < 64; i++) { ipad[i] = k[i] ^ 0x36; opad[i] = k[i] ^ 0x5c; }

    init(&s);
    update(&s, ipad, 64);
    snprintf(typebuf, sizeof typebuf, "%d\n", (int)type);
    update(&s, (const uint8_t *)typebuf, strlen(typebuf));
    update_array(env, &s, path);
    update(&s, (const uint8_t *)"\n", 1);
    update_array(env, &s, body);
    if (map != NULL) {
        jclass cls = (*env)->GetObjectClass(env, map);
        jmethodID toString = (*env)->GetMethodID(env, cls, "toString", "()Ljava/lang/String;");
        jstring text = (jstring)(*env)->CallObjectMethod(env, map, toString);
        if ((*env)->ExceptionCheck(env)) return NULL;
        if (text != NULL) {
            const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
            update(&s, (const uint8_t *)"\n", 1);
            update(&s, (const uint8_t *)chars, strlen(chars));
            (*env)->ReleaseStringUTFChars(env, text, chars);
        }
    }
    final(&s, inner);

    init(&s);
    update(&s, opad, 64);
    update(&s, inner, 32);
    final(&s, mac);

    for (i = 0; i < 32; i++) snprintf(hex + 2 * i, 3, "%02x", mac[i]);
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL Java_com_n_e_getStringB__Ljava_lang_Object_2I_3B_3B_3BLjava_util_Map_2(
        JNIEnv *env, jclass clazz, jobject context, jint type, jbyteArray appKey, jbyteArray path, jbyteArray body, jobject map) {
    return sign(env, type, appKey, path, body, map);
}

JNIEXPORT jstring JNICALL Java_com_n_e_getStringB__Ljava_lang_Object_2I_3B_3B_3B(
        JNIEnv *env, jclass clazz, jobject context, jint type, jbyteArray appKey, jbyteArray path, jbyteArray body) {
    return sign(env, type, appKey, path, body, NULL);
}
