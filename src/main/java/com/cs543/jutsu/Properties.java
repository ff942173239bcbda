/*
 * Shared game constants: the STATES values stored in the keeper's state field, and Box2D fixture
 * definitions. Walls collide only with ninjas and ninjas only with walls, so ninjas pass through
 * each other.
 */
package com.cs543.jutsu;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.extension.physics.box2d.PhysicsFactory;

public final class Properties {
	
	public static final short CATEGORYBIT_WALL = 1;
    public static final short CATEGORYBIT_NINJA = 2;

    public static final short MASKBITS_NINJA = CATEGORYBIT_WALL;
    public static final short MASKBITS_WALL = CATEGORYBIT_NINJA;

    /**
     * Density, elasticity and friction are zero; not a sensor; group index 0.
     */
    public static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_WALL, MASKBITS_WALL, (short)0);
    public static final FixtureDef NINJA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_NINJA, MASKBITS_NINJA, (short)0);
	
	
	public static enum STATES {
		MAIN_MENU,
		LEVEL_MENU,
		GAME, 
		IN_GAME_MENU,
		GAME_OVER_MENU,
		GAME_WON_MENU
		};

}
