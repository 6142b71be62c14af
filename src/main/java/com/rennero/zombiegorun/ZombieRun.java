package com.rennero.zombiegorun;

import org.cocos2dx.lib.Cocos2dxActivity;

// The game screen; the engine that draws the levels is the stand-in in stubs/.
public class ZombieRun extends Cocos2dxActivity {
}
