/*
 * Every tick, turns to the enemy angle e.getA() plus 90° with an extra 18° (0.1π) tilt toward
 * movedirection, and drives 20 px that way. The direction starts at 1 and reverses whenever a
 * probe 20 px ahead along the heading, plus half the robot width, reaches a wall.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;
import robocode.util.Utils;

/**
 * PerpendicularMovement implements a Perpendicular Movement.
 */

class PerpendicularMovement implements Movement,Constants{
	int movedirection;
	
	public void Step(Enemy en,AdvancedRobot r,KrabbyData data){
		RobotStats e=en.stats[0];
		double moverotation=0;
		// Wall Smoothing
		if((r.getX()+r.getWidth()/2+Math.sin(r.getHeadingRadians())*20*movedirection>=r.getBattleFieldWidth()) ||
			(r.getX()-r.getWidth()/2+Math.sin(r.getHeadingRadians())*20*movedirection<=0) ||
			(r.getY()+r.getWidth()/2+Math.cos(r.getHeadingRadians())*20*movedirection>=r.getBattleFieldHeight()) ||
			(r.getY()-r.getWidth()/2+Math.cos(r.getHeadingRadians())*20*movedirection<=0)){
			movedirection*=-1;
		}
		
		// Behaviour
		moverotation=Utils.normalRelativeAngle((e.getA()-r.getHeadingRadians())+Math.PI/2);
		moverotation+=0.1*Math.PI*(movedirection)*1;
		r.setMaxVelocity(8);
		r.setAhead(20*movedirection);
		r.setTurnRightRadians(moverotation);
	}
	
	private final void init(){
		movedirection=1;
	}
	
	PerpendicularMovement(){
		init();
	}
}
