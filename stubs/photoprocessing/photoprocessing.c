/*
 * Stands in for the native library "photoprocessing" that the photo editor loads
 * (System.loadLibrary in CPGPV2198_2198_EditActivity). The Java code declares no native
 * methods, so the library only has to load: it reports the JNI version it needs.
 * Built by pom.xml into target/native/libphotoprocessing.so.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
