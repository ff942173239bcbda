package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.opengl.texture.TextureManager;

/**
 * Stand-in for AndEngine's BitmapFont: reads an AngelCode .fnt asset for the advance of each
 * character and checks that its page images are there. Nothing is uploaded, so load() has nothing
 * to do.
 */
public class BitmapFont {
	private final HashMap<Integer, Integer> mAdvances = new HashMap<Integer, Integer>();

	public BitmapFont(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath) {
		final String directory = pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1);
		try {
			final BufferedReader reader = new BufferedReader(new InputStreamReader(pAssetManager.open(pAssetPath), "UTF-8"));
			try {
				String line;
				while((line = reader.readLine()) != null) {
					if(line.startsWith("page ")) {
						pAssetManager.open(directory + BitmapFont.getValue(line, "file")).close();
					} else if(line.startsWith("char ")) {
						this.mAdvances.put(Integer.valueOf(BitmapFont.getValue(line, "id")), Integer.valueOf(BitmapFont.getValue(line, "xadvance")));
					}
				}
			} finally {
				reader.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading BitmapFont: " + pAssetPath, e);
		}
	}

	private static String getValue(final String pLine, final String pKey) {
		final Matcher matcher = Pattern.compile("\\b" + pKey + "=\"?([^\"\\s]*)").matcher(pLine);
		if(!matcher.find()) {
			throw new IllegalArgumentException("No " + pKey + " in: " + pLine);
		}
		return matcher.group(1);
	}

	public void load() {
	}

	/**
	 * A character with no char line counts as an advance of 0 here, whereas AndEngine's BitmapFont
	 * throws LetterNotFoundException from getLetter for a character it lacks.
	 */
	public int getAdvance(final char pCharacter) {
		final Integer advance = this.mAdvances.get(Integer.valueOf(pCharacter));
		return advance == null ? 0 : advance.intValue();
	}
}
