/*
 * Keeps the robot moving at right angles to the enemy angle e.getA(). It reverses direction near
 * walls, and for each new flying wave of en it moves for a random share of that wave's flight
 * time, sometimes reversing. Step runs once per tick and then sets the turn as the perpendicular
 * angle plus corner and distance tilts. movetime and lastchange are static, so every instance
 * shares them.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;
import robocode.util.Utils;

class PerpendicularAGFGMovement implements Movement,Constants {
	HisWave w;

	int movedirection;
	static double movetime=0;
	static long lastchange=0;
	
	public void Step(Enemy en,AdvancedRobot r,KrabbyData data){
		RobotStats e=en.stats[0];
		double d;
		double dx;
		double dy;
		double rnd=0;
		double moverotation=0;

		
		// lastchange is static and can be ahead of the tick counter once r.getTime() restarts;
		// clamping it keeps the w.t > lastchange test able to trigger.
		if (lastchange > r.getTime())
			lastchange = r.getTime();
		
		// Wall Smoothing
		if((r.getX()+r.getWidth()/2+Math.sin(r.getHeadingRadians())*15*movedirection>=r.getBattleFieldWidth()) ||
			(r.getX()-r.getWidth()/2+Math.sin(r.getHeadingRadians())*15*movedirection<=0) ||
			(r.getY()+r.getWidth()/2+Math.cos(r.getHeadingRadians())*15*movedirection>=r.getBattleFieldHeight()) ||
			(r.getY()-r.getWidth()/2+Math.cos(r.getHeadingRadians())*15*movedirection<=0)){
			// Probes 15 px along the heading in movedirection, plus half the robot width (sin for
			// x, cos for y, as heading 0 points up); if that reaches a wall, reverse.
			movedirection*=-1;
			lastchange=r.getTime();
		}

		dx=r.getX()-e.getX();
		dy=r.getY()-e.getY();
		d=Math.sqrt(dx*dx+dy*dy);
		
		
		
		// Within 150 px after tick 40, wave timing is ignored and the robot keeps driving its
		// current way.
		if ((d<150) && r.getTime()>40){
			r.setAhead(20*movedirection);
		}else{
			for (int n=0;n<MAXWAVES;n++){
				w=en.getWave(n);
				
				if (w.flying){
					dx=r.getX()-w.x;
					dy=r.getY()-w.y;
					d=Math.sqrt(dx*dx+dy*dy);
					
					// Only a wave fired after the last change starts a new move, and resetting
					// lastchange stops the same wave retriggering.
					if (w.t > lastchange ){
						
						rnd=Math.pow(Math.random(),0.9);
						
						lastchange=r.getTime();
						// For example, d=400 and w.v=14 give 28.6 ticks of flight, and rnd=0.5
						// moves for about 14 of them.
						movetime=r.getTime()+rnd*(d/w.v);
						
						// Random sign change, biased towards keeping the direction
						rnd=((Math.random()-0.5)*4+0.8);
						// rnd lies in [-1.2, 2.8) and is negative only when Math.random() < 0.3,
						// so about 30% of new waves flip the direction.
						movedirection *= (int)(rnd/Math.abs(rnd));
					}
					if (r.getTime()<movetime)
						r.setAhead(20*movedirection);			
				}
			}
		}
		
		moverotation=Utils.normalRelativeAngle((e.getA()-r.getHeadingRadians())+Math.PI/2);
		
		moverotation+=avoidCorners(r,data);
		moverotation+=getDistance(r, en,data);
		r.setMaxVelocity(8);
		r.setTurnRightRadians(moverotation);
	}
		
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
	
	private final double avoidCorners(AdvancedRobot r,KrabbyData data){
		double dx, dy;
		double cornerdistance=Double.MAX_VALUE;
		double moverotation=0;
		
		// 0,0
		dx=r.getX();
		dy=r.getY();
		cornerdistance=Math.min(cornerdistance,Math.sqrt(dx*dx+dy*dy));
		// 0,max
		dx=r.getX();
		dy=r.getY()-r.getBattleFieldHeight();
		cornerdistance=Math.min(cornerdistance,Math.sqrt(dx*dx+dy*dy));
		// max,max
		dx=r.getX()-r.getBattleFieldWidth();
		dy=r.getY()-r.getBattleFieldHeight();
		cornerdistance=Math.min(cornerdistance,Math.sqrt(dx*dx+dy*dy));
		// max,0
		dx=r.getX()-r.getBattleFieldWidth();
		dy=r.getY();
		cornerdistance=Math.min(cornerdistance,Math.sqrt(dx*dx+dy*dy));

		// l
		cornerdistance=Math.min(cornerdistance,r.getX());
		// r
		cornerdistance=Math.min(cornerdistance,r.getBattleFieldWidth()-r.getX());
		// t
		cornerdistance=Math.min(cornerdistance,r.getY());
		// d
		cornerdistance=Math.min(cornerdistance,r.getBattleFieldHeight()-r.getY());
		
		if (cornerdistance<data.WallDistance){
			moverotation=Math.PI/15*(-movedirection);
		}	
		return moverotation;		
	}
	
	private final void init(){
		w=new HisWave();
		movedirection=1;
	}
	
	PerpendicularAGFGMovement(){
		init();
	}
}
