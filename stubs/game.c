/* Stand-in for the game's native library "game": the engine and its scenes are not rebuilt.
   It keeps the player choice and the reached level while the process runs; with no game
   played here, a level started counts as won. */
#include <jni.h>

static jboolean girl;
static jint maxLevel;

JNIEXPORT jint JNICALL Java_com_rennero_zombiegorun_ui_Menu_getMaxLevel(JNIEnv *env, jclass c)
{
	return maxLevel;
}

JNIEXPORT void JNICALL Java_com_rennero_zombiegorun_ui_Menu_setPlayGirl(JNIEnv *env, jclass c, jboolean playGirl)
{
	girl = playGirl;
}

JNIEXPORT void JNICALL Java_com_rennero_zombiegorun_ui_Menu_setCurrentLevel(JNIEnv *env, jclass c, jint level)
{
	if (level > maxLevel)
		maxLevel = level;
}
