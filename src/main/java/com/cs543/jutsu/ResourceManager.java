package com.cs543.jutsu;

import java.util.HashMap;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Looks up texture regions by name. An unknown name yields null, and adding an existing name
 * replaces the earlier region.
 */
public class ResourceManager {
	
	//TODO: mention in documentation that all the texture regions for every level including main menu, in game menu, game won menu and game over menu must be added to resource manager at the beginning.
	private HashMap<String, ITextureRegion> textureRegions; 

	public ResourceManager() {
		textureRegions = new HashMap<String, ITextureRegion>();
	}
	
	public void addTextureRegion(String name, ITextureRegion textureRegion) {
		textureRegions.put(name, textureRegion);
	}
	
	public ITextureRegion getTextureRegion(String name) {
		return textureRegions.get(name);
	}
}
