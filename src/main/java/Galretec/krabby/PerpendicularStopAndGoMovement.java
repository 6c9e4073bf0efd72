/*
 * Moves at right angles to the enemy and switches between driving and standing still as waves from
 * en approach. Each tick Step reverses direction when a 50 px probe reaches a wall and may toggle
 * movement between 20 and 0 for a wave. It then turns to the enemy angle plus 90°, with corner,
 * wall and distance tilts added. movement and lastchange persist between ticks, so the robot stays
 * stopped or moving until the next toggle.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;
import robocode.util.Utils;

class PerpendicularStopAndGoMovement implements Movement,Constants {
	HisWave w;
	PerpendicularMovement perpendicular;
	
	int movedirection;
	double movement;
	long lastchange;
	
	public void Step(Enemy en,AdvancedRobot r,KrabbyData data){
		RobotStats e=en.stats[0];
		double d;
		double dx;
		double dy;

		dx=r.getX()-e.getX();
		dy=r.getY()-e.getY();
		d=Math.sqrt(dx*dx+dy*dy);
		
		// Wall Smoothing
		if((r.getX()+r.getWidth()/2+Math.sin(r.getHeadingRadians())*50*movedirection>=r.getBattleFieldWidth()) ||
			(r.getX()-r.getWidth()/2+Math.sin(r.getHeadingRadians())*50*movedirection<=0) ||
			(r.getY()+r.getWidth()/2+Math.cos(r.getHeadingRadians())*50*movedirection>=r.getBattleFieldHeight()) ||
			(r.getY()-r.getWidth()/2+Math.cos(r.getHeadingRadians())*50*movedirection<=0)){
			movedirection*=-1;
			// Recording the time here also blocks waves fired before this reversal from toggling
			// movement.
			lastchange=r.getTime();
		}
		// Closer than 150 px after tick 40, the robot is forced to keep moving rather than stop.
		if ((d<150) && r.getTime()>40){
			movement=20;
		}else{
			for (int n=0;n<MAXWAVES;n++){
				w=en.getWave(n);
				if (w.flying){
					dx=r.getX()-w.x;
					dy=r.getY()-w.y;
					d=Math.sqrt(dx*dx+dy*dy);
					// A wave newer than the last change toggles when its flight time d/w.v minus the
					// ticks since w.t-5 is below a random threshold in [10,15). Setting lastchange
					// limits each wave to one toggle.
					if (w.t > lastchange && d/w.v-(r.getTime()-(w.t-5))<10+Math.random()*5){
						lastchange=r.getTime();
						if (movement==20){
							movement=0;
						}else{
							movement=20;
						}	
					}
				}
			}

		}
		
		// Behaviour
		double moverotation=0;
		moverotation=Utils.normalRelativeAngle((e.getA()-r.getHeadingRadians())+Math.PI/2);
		
		moverotation+=avoidCorners(r,movedirection,data);
		moverotation+=getDistance(r, en,data);
		
		r.setMaxVelocity(8);
		// With movement at 0 the robot holds still; at 20 it goes 20 px in movedirection.
		r.setAhead(movement*movedirection);
		r.setTurnRightRadians(moverotation);
	}
	
	/**
	 * Adds 0.1π (18°) against movedirection when farther than data.EnemyDistance, and 18° with
	 * movedirection otherwise.
	 */
	private final double getDistance(AdvancedRobot r, Enemy en,KrabbyData data){
		double d=0;
		double dx,dy;
		double moverotation=0;
		RobotStats e=en.stats[0];
		
		dx=r.getX()-e.getX();
		dy=r.getY()-e.getY();
		d=Math.sqrt(dx*dx+dy*dy);
		if (d>data.EnemyDistance){
			moverotation=0.1*Math.PI*(-movedirection)*1;
		}else{
			moverotation=0.1*Math.PI*(movedirection)*1;
		}
		return moverotation;
	}
	
	/**
	 * Each matching check assigns rather than adds. So the result is either 0 or π/15 (12°)
	 * against movedirection, however many corners or walls are near. Corners are tested against
	 * data.CornerDistance and walls against data.WallDistance.
	 */
	private static final double avoidCorners(AdvancedRobot r,int movedirection,KrabbyData data){
		double dx, dy, d;
		double moverotation=0;
		
		// 0,0
		dx=r.getX();
		dy=r.getY();
		d=Math.sqrt(dx*dx+dy*dy);
		if (d<data.CornerDistance){
			moverotation=Math.PI/15*(-movedirection);
		}
		
		// 0,max
		dx=r.getX();
		dy=r.getY()-r.getBattleFieldHeight();
		d=Math.sqrt(dx*dx+dy*dy);
		if (d<data.CornerDistance){
			moverotation=Math.PI/15*(-movedirection);
		}

		// max,max
		dx=r.getX()-r.getBattleFieldWidth();
		dy=r.getY()-r.getBattleFieldHeight();
		d=Math.sqrt(dx*dx+dy*dy);
		if (d<data.CornerDistance){
			moverotation=Math.PI/15*(-movedirection);
		}

		// max,0
		dx=r.getX()-r.getBattleFieldWidth();
		dy=r.getY();
		d=Math.sqrt(dx*dx+dy*dy);
		if (d<data.CornerDistance){
			moverotation=Math.PI/15*(-movedirection);
		}

		
		// l
		d=r.getX();
		if (d<data.WallDistance)
			moverotation=Math.PI/15*(-movedirection);
		// r
		d=r.getBattleFieldWidth()-r.getX();
		if (d<data.WallDistance)
			moverotation=Math.PI/15*(-movedirection);
		// t
		d=r.getY();
		if (d<data.WallDistance)
			moverotation=Math.PI/15*(-movedirection);
		// d
		d=r.getBattleFieldHeight()-r.getY();
		if (d<data.WallDistance)
			moverotation=Math.PI/15*(-movedirection);	
		
		
		return moverotation;		
	}
	
	private final void init(){
		w=new HisWave();
		perpendicular=new PerpendicularMovement();
		
		movedirection=1;
		movement=0;
		lastchange=0;
	}
	
	PerpendicularStopAndGoMovement(){
		init();
	}
}
