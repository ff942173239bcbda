/*
 * Creates the playing scene: a repeating grass background, a touch listener and an update handler,
 * both of which forward to a LevelManager. Before the LevelManager is built, saved progress is
 * read from a comma-separated file in app storage and the first entry equal to "0" becomes the
 * level number in GameKeeper. The restart constructor first moves the "-1" marker in that file
 * back one entry and writes it, then loads as usual. The constructor also makes this scene the
 * keeper's mScene.
 */
package com.cs543.jutsu;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public class GameScene implements IOnSceneTouchListener, IUpdateHandler {
    private GameKeeper gameKeeper;
    private Scene mGameScene;
    private RepeatingSpriteBackground mGrassBackground;
    private LevelManager levelManager;
    private int levelNum;

    public GameScene(GameKeeper gameKeeper) {
        this.gameKeeper = gameKeeper;
        this.mGameScene = new Scene();
        this.mGameScene.setOnSceneTouchListener(this);
        // Tiles the grass image across an area the size of the camera.
        this.mGrassBackground = new RepeatingSpriteBackground(this.gameKeeper.mCameraWidth, this.gameKeeper.mCameraHeight, this.gameKeeper.mTextureManager, AssetBitmapTextureAtlasSource.create(this.gameKeeper.mAssetManager, "gfx/background_grass.png"), this.gameKeeper.mVertexBufferObjectManager);
        this.mGameScene.setBackground(this.mGrassBackground);
        // Set before the LevelManager is created, so the keeper already refers to this scene when
        // the manager receives it.
        this.gameKeeper.mScene = this.mGameScene;
        // Must run before the LevelManager line: it sets gameKeeper.mLevelNum from the save file,
        // and that value picks the level.
        loadUserInf();
        this.levelManager = new LevelManager(this.gameKeeper.mLevelNum, this.gameKeeper);
        // Registered last, after levelManager is assigned, since onUpdate forwards straight to it.
        this.mGameScene.registerUpdateHandler(this);
    }

    public GameScene(GameKeeper gameKeeper, boolean isRestart) {
        this.gameKeeper = gameKeeper;
        this.mGameScene = new Scene();
        this.mGameScene.setOnSceneTouchListener(this);
        this.mGrassBackground = new RepeatingSpriteBackground(this.gameKeeper.mCameraWidth, this.gameKeeper.mCameraHeight, this.gameKeeper.mTextureManager, AssetBitmapTextureAtlasSource.create(this.gameKeeper.mAssetManager, "gfx/background_grass.png"), this.gameKeeper.mVertexBufferObjectManager);
        this.mGameScene.setBackground(this.mGrassBackground);
        this.gameKeeper.mScene = this.mGameScene;
        // The rollback writes the file first, so the load on the next line sees the changed
        // progress.
        rollBackUserInf();
        loadUserInf();
        this.levelManager = new LevelManager(this.gameKeeper.mLevelNum, this.gameKeeper);
        this.mGameScene.registerUpdateHandler(this);
    }

    public Scene getGameScene() {
        return this.mGameScene;
    }

    public void setGameScene(Scene mGameScene) {
        this.mGameScene = mGameScene;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        this.levelManager.onSceneTouchEvent(pScene, pSceneTouchEvent);
        // Always reports the touch as handled after the LevelManager has seen it.
        return true;
    }

    /**
     * Required by IUpdateHandler; there is no state here to reset.
     */
    @Override
    public void reset() {
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        this.levelManager.onUpdate(pSecondsElapsed);
    }

    /* Sets the current level to the first entry marked "0", or past the end if none is. */
    public boolean loadUserInf() {
        FileInputStream inStream;
        String info = null;
        try {
            // A missing file throws FileNotFoundException, an IOException, so it lands in the
            // catch and info stays null.
            inStream = this.gameKeeper.mContext.openFileInput("Userv5.inf");
            info = readInStream(inStream);
            inStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without readable progress the level number in GameKeeper is left as it was, and false is
        // the only failure signal.
        if (info == null) {
            return false;
        }
        // Example: "1,1,0,0" gives the first "0" at index 2, so levelNum becomes 2; "1,1,1" has no
        // "0", so levelNum becomes 3, its length.
        String[] progress = info.split(",");
        boolean isLastLevel = true;
        int i = 0;
        while (true) {
            if (i >= progress.length) {
                break;
            }
            if (!progress[i].equals("0")) {
                i++;
            } else {
                this.levelNum = i;
                this.gameKeeper.mLevelNum = this.levelNum;
                isLastLevel = false;
                break;
            }
        }
        if (isLastLevel) {
            this.levelNum = progress.length;
            this.gameKeeper.mLevelNum = this.levelNum;
            return true;
        }
        return true;
    }

    /* Moves the progress marker back one level, or resets it when already at the first level. */
    public void rollBackUserInf() {
        FileInputStream inStream;
        String info = null;
        try {
            inStream = this.gameKeeper.mContext.openFileInput("Userv5.inf");
            info = readInStream(inStream);
            inStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing or unreadable file is left as it is, so the load that follows keeps the level.
        if (info == null) {
            return;
        }
        // Example: "1,1,-1,0" finds "-1" at index 2, sets index 1 to "-1" and index 2 to "0", and
        // writes "1,-1,0,0".
        String[] progress = info.split(",");
        boolean isTheLastLevel = false;
        int i = 0;
        while (true) {
            if (i >= progress.length) {
                break;
            }
            // Only the first "-1" is moved; if none is found the entries are rejoined unchanged
            // and written back.
            if (!progress[i].equals("-1")) {
                i++;
            } else {
                if (i == 0) {
                    isTheLastLevel = true;
                } else {
                    progress[i - 1] = "-1";
                    progress[i] = "0";
                }
                break;
            }
        }
        if (!isTheLastLevel) {
            info = "";
            for (int i2 = 0; i2 < progress.length; i2++) {
                info = info + progress[i2];
                if (i2 != progress.length - 1) {
                    info = info + ",";
                }
            }
        } else {
            // With the marker already at index 0 the file is overwritten by this fixed string:
            // eight "1" entries and a final "-1".
            info = "1,1,1,1,1,1,1,1,-1";
        }
        try {
            // MODE_PRIVATE replaces the whole file with the new string; write errors are only
            // printed, so the following load may read the old contents.
            OutputStream os = this.gameKeeper.mContext.openFileOutput("Userv5.inf", Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(os);
            osw.write(info);
            osw.close();
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole stream into memory and returns it as text in the platform's default charset,
     * or null if a read fails.
     */
    public static String readInStream(FileInputStream inStream) {
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks until read() returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            while (true) {
                int len = inStream.read(buffer);
                if (len != -1) {
                    outStream.write(buffer, 0, len);
                } else {
                    outStream.close();
                    // The input stream is closed here as well, before the caller's own close().
                    inStream.close();
                    return outStream.toString();
                }
            }
        } catch (IOException e) {
            // Logs the message and returns null, which callers treat as no saved progress.
            Log.i("FileTest", e.getMessage());
            return null;
        }
    }
}
