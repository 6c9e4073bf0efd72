/*
 * Aims straight at the enemy's last seen position and estimates arrival as distance over 11 px per
 * tick plus the scan's age. For example, 440 px seen 2 ticks ago gives 42. The same Aim object is
 * overwritten and returned on each call.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;

class Punctiform implements Rifle,Constants {
	Aim aim;
	private double dx,dy;
	
	public int getRifleType(){
		return PUNKTIFORM;
	}
	
	public Aim aim(AdvancedRobot r,Enemy en,double p){
		RobotStats e=en.stats[0];
		
		dx=e.getX()-r.getX();
		dy=e.getY()-r.getY();
		
		aim.d=Math.sqrt(dx*dx + dy*dy);
		aim.p=p;
		aim.t=aim.d/(11)+r.getTime()-e.getTime();
		aim.a=Math.PI/2-Math.atan2(dy,dx);
		aim.x=r.getX()+dx;
		aim.y=r.getY()+dy;
		
		return aim;
		
	}
	
	public void Step(AdvancedRobot r,Enemy e){
	}	
	
	private final void init(){
		aim=new Aim();
	}
	
	Punctiform(){
		init();
	}
}
