package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine's HUD: a scene that the camera keeps over the shown scene.
 */
public class HUD extends Scene {
}
