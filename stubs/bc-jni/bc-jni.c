/*
 * Stand-in for the terminal vendor's native barcode decoder libbc-jni.so, which can't be had here.
 * ttDecode hands the frame on to bcjni.ZxingDecoder (beside this file), which decodes it with ZXing.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_telradex_TelraDex_ttDecode(JNIEnv *env, jobject self, jint width,
        jint height, jint barcodeFormat, jbyteArray barcode, jbyteArray yuv)
{
    jclass decoder = (*env)->FindClass(env, "bcjni/ZxingDecoder");
    if (decoder == NULL) {
        return 0;
    }
    jmethodID decode = (*env)->GetStaticMethodID(env, decoder, "decode", "(III[B[B)I");
    if (decode == NULL) {
        return 0;
    }
    return (*env)->CallStaticIntMethod(env, decoder, decode, width, height, barcodeFormat,
            barcode, yuv);
}
