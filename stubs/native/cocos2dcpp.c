/*
 * Stand-in for the native game, libcocos2dcpp, which is not in this repository. Each native method
 * of the Java side has its function here: the callbacks log the class, the method and the arguments
 * through android.util.Log under the tag "cocos2dcpp", so a run shows what the game was handed;
 * KoukokuManager.isKoukokuEnabled answers true (the game with tracking on).
 */
#include <jni.h>
#include <stdio.h>

static void log_line(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"),
                                (*env)->NewStringUTF(env, text));
}

/* Copies a Java string for the log; null stays "null". */
static void utf(JNIEnv *env, jstring str, char *out, size_t size)
{
    const char *chars;
    if (str == NULL) {
        snprintf(out, size, "null");
        return;
    }
    chars = (*env)->GetStringUTFChars(env, str, NULL);
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, str, chars);
}

JNIEXPORT void JNICALL
Java_jp_Fenrano_common_globalnotificationmanager_GlobalNotificationManager_callBackNative(
    JNIEnv *env, jclass cls, jstring deviceToken)
{
    char token[512], line[600];
    utf(env, deviceToken, token, sizeof token);
    snprintf(line, sizeof line, "GlobalNotificationManager.callBackNative(%s)", token);
    log_line(env, line);
}

JNIEXPORT void JNICALL
Java_jp_Fenrano_common_googleplaygameservice_GooglePlayGameServiceManager_callBackNative(
    JNIEnv *env, jclass cls, jint flag, jstring str)
{
    char text[512], line[600];
    utf(env, str, text, sizeof text);
    snprintf(line, sizeof line, "GooglePlayGameServiceManager.callBackNative(%d, %s)", (int) flag, text);
    log_line(env, line);
}

JNIEXPORT jboolean JNICALL
Java_jp_Fenrano_common_koukokumanager_KoukokuManager_isKoukokuEnabled(JNIEnv *env, jclass cls)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL
Java_jp_Fenrano_common_reviewforwardmanager_ReviewForwardManager_callBackNative(
    JNIEnv *env, jclass cls, jint result)
{
    char line[100];
    snprintf(line, sizeof line, "ReviewForwardManager.callBackNative(%d)", (int) result);
    log_line(env, line);
}

JNIEXPORT void JNICALL
Java_jp_Fenrano_common_screenshotmanager_ScreenshotManager_callBackNative(
    JNIEnv *env, jclass cls, jlong result)
{
    char line[100];
    snprintf(line, sizeof line, "ScreenshotManager.callBackNative(%lld)", (long long) result);
    log_line(env, line);
}

JNIEXPORT void JNICALL
Java_jp_Fenrano_common_screenshotmanager_ScreenshotManager_callBackNative2(JNIEnv *env, jclass cls)
{
    log_line(env, "ScreenshotManager.callBackNative2()");
}
