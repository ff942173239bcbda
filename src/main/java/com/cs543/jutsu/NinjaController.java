/*
 * Turns touches into clone ninjas and steers them, then advances them every frame. A touch-down
 * near the centred main sprite arms clone creation. A touch-down near a clone picks it as the
 * puppet. The matching touch-up maps the drag vector to one of four axis directions and either
 * spawns a clone moving that way or redirects the puppet. The flags isMakingClone and
 * isChangingDirection carry the choice from down to up. onUpdate moves clones and stops them flush
 * against sprites in collisionList. It then pulses stopped clones and removes each one once it has
 * stood for standingTime seconds.
 */
package com.cs543.jutsu;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class NinjaController {

	private GameKeeper gameKeeper;
	/**
	 * Clone picked on the last touch-down; it is only read on touch-up while isChangingDirection
	 * is set.
	 */
	private NinjaActor puppet;
	private TiledTextureRegion mainNinjaTexture;
	private Sprite mainNinjaSprite;
	private TiledTextureRegion cloneNinjaTexture;
	private ArrayList<NinjaActor> clones;

	private ArrayList<Sprite> collisionList;
	/**
	 * Pixels per onUpdate call. Velocity is added to the position without being scaled by the
	 * elapsed time.
	 */
	private final float CLONE_VELOCITY = 1.0f;
	private boolean isMakingClone = false;
	private boolean isChangingDirection= false;

	/**
	 * Seconds a clone may stay stopped before onUpdate removes it.
	 */
	private final float standingTime = 3.0f;

	public NinjaController(TiledTextureRegion mBoxNinjaTextureRegion, TiledTextureRegion mCircleNinjaTextureRegion, ArrayList<Sprite> collisionList, GameKeeper gameKeeper) {

		mainNinjaTexture = mBoxNinjaTextureRegion;
		cloneNinjaTexture = mCircleNinjaTextureRegion;
		// Centres the main sprite on the camera; an 800x480 camera and a 64x64 texture give (368,
		// 208).
		mainNinjaSprite = new Sprite(gameKeeper.mCameraWidth/2-mainNinjaTexture.getWidth()/2, gameKeeper.mCameraHeight/2 - mainNinjaTexture.getHeight()/2, mainNinjaTexture, gameKeeper.mVertexBufferObjectManager);
		this.collisionList = collisionList;
		this.gameKeeper = gameKeeper;
		this.gameKeeper.mScene.attachChild(mainNinjaSprite);
		clones = new ArrayList<NinjaActor>();
	}	

	/**
	 * Only empties the list; the clone sprites stay attached to the scene.
	 */
	public void dispose() {
		for(int i=clones.size()-1; i>=0; i--)
		{
			clones.remove(i);
		}
	}

	public ArrayList<NinjaActor> getClones() {
		return clones;
	}

	public void setClones(ArrayList<NinjaActor> clones) {
		this.clones = clones;
	}

	public float getCloneVelocity() {
		return CLONE_VELOCITY;
	}

	public boolean onTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {

		if(pSceneTouchEvent.isActionDown())
		{
			if(inSprite(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), mainNinjaSprite))
			{
				// A second press on the main sprite while creation is already armed changes
				// nothing.
				if(!isMakingClone)
				{
					isMakingClone = true;
					isChangingDirection = false;
				}
			}
			else 
			{
				// The first clone in list order whose enlarged hit box holds the touch becomes the
				// puppet.
				for(int i=0; i<clones.size(); i++)
				{
					if(inSprite(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), clones.get(i).getNinjaSprite()))
					{
						if(!isChangingDirection)
						{
							isChangingDirection = true;
							isMakingClone = false;
							puppet = clones.get(i);
							break;
						}
					}
				}
			}
		}
		if(pSceneTouchEvent.isActionUp())
		{
			if(isMakingClone)
			{
				Vector2 clonePostion = new Vector2(gameKeeper.mCameraWidth/2-mainNinjaTexture.getWidth()/2, gameKeeper.mCameraHeight/2 - mainNinjaTexture.getHeight()/2);
				// The drag is measured from the camera centre, not from the touch-down point.
				float deltaX = pSceneTouchEvent.getX()-gameKeeper.mCameraWidth/2;
				float deltaY = pSceneTouchEvent.getY()-gameKeeper.mCameraHeight/2;	
				// Screen y grows downward. Release at (+30,+10) from centre gives ratio 3, so the
				// clone moves right. (+10,+30) gives ratio 0.33 and falls to the fourth branch,
				// down. The diagonal (+20,-20) gives ratio -1, which fails the strict < -1 and so
				// goes up. Any zero delta skips all four ratio branches because each needs a
				// signed deltaY.
				if((deltaX>0&&deltaY>0&&(deltaX/deltaY)>=1)||(deltaX>0&&deltaY<0&&(deltaX/deltaY)<-1))
					addNinja(clonePostion,new Vector2(CLONE_VELOCITY,0));
				else if((deltaX>0&&deltaY<0&&(deltaX/deltaY)>=-1)||(deltaX<0&&deltaY<0&&(deltaX/deltaY)<1))
					addNinja(clonePostion,new Vector2(0,-CLONE_VELOCITY));
				else if((deltaX<0&&deltaY<0&&(deltaX/deltaY)>=1)||(deltaX<0&&deltaY>0&&(deltaX/deltaY)<-1))
					addNinja(clonePostion,new Vector2(-CLONE_VELOCITY,0));
				else if((deltaX<0&&deltaY>0&&(deltaX/deltaY)>=-1)||(deltaX>0&&deltaY>0&&(deltaX/deltaY)<1))
					addNinja(clonePostion,new Vector2(0,CLONE_VELOCITY));
				else if (deltaY == 0 && deltaX != 0)
				{
					// Exactly horizontal release, which the ratio branches cannot classify.
					if (deltaX > 0)
						addNinja(clonePostion,new Vector2(CLONE_VELOCITY,0));
					else if (deltaX < 0)
						addNinja(clonePostion,new Vector2(-CLONE_VELOCITY,0));
				}
				else if (deltaX == 0 && deltaY != 0)
				{
					// Exactly vertical release, handled the same way.
					if (deltaY > 0)
						addNinja(clonePostion,new Vector2(0,CLONE_VELOCITY));
					else if (deltaY < 0)
						addNinja(clonePostion,new Vector2(0,-CLONE_VELOCITY));
				}
				// Cleared even when no clone was added, as with a release exactly at the centre.
				isMakingClone = false;

				return true;
			}
			else if (isChangingDirection)
			{
				// The drag is measured from the puppet sprite's top-left corner, not its centre.
				Vector2 clonePostion = new Vector2(puppet.getNinjaSprite().getX(), puppet.getNinjaSprite().getY());
				float deltaX = pSceneTouchEvent.getX()-clonePostion.x;
				float deltaY = pSceneTouchEvent.getY()-clonePostion.y;	
				// Same four-way classification as clone creation above.
				if((deltaX>0&&deltaY>0&&(deltaX/deltaY)>=1)||(deltaX>0&&deltaY<0&&(deltaX/deltaY)<-1))
					puppet.setVelocity(new Vector2(CLONE_VELOCITY,0));
				else if((deltaX>0&&deltaY<0&&(deltaX/deltaY)>=-1)||(deltaX<0&&deltaY<0&&(deltaX/deltaY)<1))
					puppet.setVelocity(new Vector2(0,-CLONE_VELOCITY));
				else if((deltaX<0&&deltaY<0&&(deltaX/deltaY)>=1)||(deltaX<0&&deltaY>0&&(deltaX/deltaY)<-1))
					puppet.setVelocity(new Vector2(-CLONE_VELOCITY,0));
				else if((deltaX<0&&deltaY>0&&(deltaX/deltaY)>=-1)||(deltaX>0&&deltaY>0&&(deltaX/deltaY)<1))
					puppet.setVelocity(new Vector2(0,CLONE_VELOCITY));
				else if (deltaY == 0 && deltaX != 0)
				{
					if (deltaX > 0)
						puppet.setVelocity(new Vector2(CLONE_VELOCITY,0));
					else if (deltaX < 0)
						puppet.setVelocity(new Vector2(-CLONE_VELOCITY,0));
				}
				else if (deltaX == 0 && deltaY != 0)
				{
					if (deltaY > 0)
						puppet.setVelocity(new Vector2(0,CLONE_VELOCITY));
					else if (deltaY < 0)
						puppet.setVelocity(new Vector2(0,-CLONE_VELOCITY));
				}
				// Sets the puppet moving again: clears standing, restarts its timer and undoes any
				// pulse scale.
				isChangingDirection = false;
				puppet.setStanding(false);
				puppet.setCollapseTime(0);
				puppet.getNinjaSprite().setScale(1);
				return true;
			}
		}
		return false;
	}

	private boolean inSprite(float pX, float pY, Sprite sprite) {
		// The box reaches one sprite size left of and above the origin, and 1.5 sizes right and
		// below. A sprite at x=100 with width 40 accepts x from 60 to 160.
		if(pX >= sprite.getX()-sprite.getWidth() && pX <= sprite.getX()+1.5*sprite.getWidth() && pY >= sprite.getY()-sprite.getHeight() && pY <=sprite.getY()+1.5*sprite.getHeight() ) {
			return true;
		}
		return false;
	}

	private void addNinja(Vector2 pos, Vector2 vel){
		// With <= 8, a ninth clone is still added at size 8; calls at size 9 are ignored.
		if(clones.size()<=8){
			NinjaActor newclone = new NinjaActor(pos, vel, cloneNinjaTexture);
			// Places the clone so its centre matches the main sprite's centre: pos + main/2 -
			// clone/2.
			AnimatedSprite ninjaSprite = new AnimatedSprite(pos.x+mainNinjaTexture.getWidth()/2-cloneNinjaTexture.getWidth()/2, pos.y+mainNinjaTexture.getHeight()/2-cloneNinjaTexture.getHeight()/2, cloneNinjaTexture, gameKeeper.mVertexBufferObjectManager);
			// Frames advance every 200 ms.
			ninjaSprite.animate(200);
			newclone.setNinjaSprite(ninjaSprite);
			gameKeeper.mScene.attachChild(ninjaSprite);
			ninjaSprite.setUserData("Clone");
			clones.add(newclone);
		}

	}

	public void onUpdate(float pSecondsElapsed) {
		for(int i=0; i<clones.size(); i++)
		{
			for(int j=0; j<collisionList.size(); j++)
			{
				// On contact, the clone's velocity sign picks which obstacle edge it is placed 1
				// pixel outside. Moving right into an obstacle at x=300 with a 32-wide clone gives
				// x=267. Velocity is then zeroed.
				if(clones.get(i).getNinjaSprite().collidesWith(collisionList.get(j)))
				{
					if(clones.get(i).getVelocity().x == CLONE_VELOCITY) //When moving right
					{
						clones.get(i).getNinjaSprite().setPosition(collisionList.get(j).getX()-clones.get(i).getNinjaSprite().getWidth()-1, clones.get(i).getNinjaSprite().getY());
					}
					if(clones.get(i).getVelocity().x == -CLONE_VELOCITY) //when moving left
					{
						clones.get(i).getNinjaSprite().setPosition(collisionList.get(j).getX()+collisionList.get(j).getWidth()+1, clones.get(i).getNinjaSprite().getY());
					}
					if(clones.get(i).getVelocity().y == -CLONE_VELOCITY) //when moving towards negative y
					{
						clones.get(i).getNinjaSprite().setPosition(clones.get(i).getNinjaSprite().getX(), collisionList.get(j).getY()+collisionList.get(j).getHeight()+1);
					}
					if(clones.get(i).getVelocity().y == CLONE_VELOCITY) //when moving towards positive y
					{
						clones.get(i).getNinjaSprite().setPosition(clones.get(i).getNinjaSprite().getX(), collisionList.get(j).getY()-clones.get(i).getNinjaSprite().getHeight()-1);
					}
					clones.get(i).setVelocity(new Vector2(0,0));
				}
			}
			// Stopped clones are timed and pulsed. Moving clones take the else branch and shift by
			// their velocity.
			if( clones.get(i).getVelocity().x == 0 && clones.get(i).getVelocity().y == 0)
			{
				if(!clones.get(i).isStanding())
				{
					clones.get(i).setStanding(true);
					// The first stopped frame marks the clone standing and seeds the timer with
					// this frame's elapsed time.
					clones.get(i).setCollapseTime(pSecondsElapsed);
				}
				else
				{
					clones.get(i).setCollapseTime(clones.get(i).getCollapseTime()+pSecondsElapsed);
					if( clones.get(i).getCollapseTime() >= standingTime)
					{
						gameKeeper.mScene.detachChild(clones.get(i).getNinjaSprite());
						clones.get(i).getNinjaSprite().dispose();
						clones.remove(clones.get(i));
						// Steps back so the clone shifted into this index is not skipped.
						i--;

					}
					else
					{
						// Scale moves 0.05 per call and turns around at 0.5 and 1.5. Starting at 1
						// while shrinking, it reaches about 0.5 after 10 calls, then grows.
						if(clones.get(i).getNinjaSprite().getScaleX() >= 1.5f || clones.get(i).getNinjaSprite().getScaleX() <= 0.5)
							clones.get(i).setScalingUp(!clones.get(i).isScalingUp());
						if(clones.get(i).isScalingUp())
							clones.get(i).getNinjaSprite().setScale(clones.get(i).getNinjaSprite().getScaleX() + 0.05f);
						else
							clones.get(i).getNinjaSprite().setScale(clones.get(i).getNinjaSprite().getScaleX() - 0.05f);
					}
				}
			}
			else
				clones.get(i).getNinjaSprite().setPosition(clones.get(i).getNinjaSprite().getX()+clones.get(i).getVelocity().x, clones.get(i).getNinjaSprite().getY()+clones.get(i).getVelocity().y);
		}	
	}
}
