package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * Stand-in for AndEngine's Text: keeps its string, colour and position; its width is the sum of
 * the font's advances for its characters.
 */
public class Text extends Entity {
	private final BitmapFont mFont;
	private CharSequence mText;
	private Color mColor = Color.WHITE;

	public Text(final float pX, final float pY, final BitmapFont pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mFont = pFont;
		this.mText = pText;
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		this.mText = pText;
	}

	public Color getColor() {
		return this.mColor;
	}

	public void setColor(final Color pColor) {
		this.mColor = pColor;
	}

	public float getWidth() {
		float width = 0;
		for(int i = 0; i < this.mText.length(); i++) {
			width += this.mFont.getAdvance(this.mText.charAt(i));
		}
		return width;
	}
}
