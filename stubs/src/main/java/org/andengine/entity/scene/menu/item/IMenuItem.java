package org.andengine.entity.scene.menu.item;

/**
 * Stand-in for AndEngine's IMenuItem: an item known to its listener by its ID.
 */
public interface IMenuItem {
	public int getID();
}
