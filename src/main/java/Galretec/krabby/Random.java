/*
 * Aims at the enemy's last seen position plus a random offset bounded by the angle an 8 px/tick
 * target could cover during the bullet's flight.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;

class Random implements Rifle,Constants {
	Aim aim;
	double dx,dy;
	
	public int getRifleType(){
		return PUNKTIFORM;
	}
	
	public Aim aim(AdvancedRobot r,Enemy en,double p){
		RobotStats e=en.stats[0];

		dx=e.getX()-r.getX();
		dy=e.getY()-r.getY();
				
		aim.p=p;
		aim.d=Math.sqrt(dx*dx + dy*dy);
		aim.t=aim.d/(20-3*aim.p)+r.getTime()-e.getTime();

		double maxa=Math.atan(aim.t*8/aim.d);
		aim.a=Math.PI/2-Math.atan2(dy,dx);
		// Subtracting two uniform draws gives a triangular spread in (-maxa, maxa) peaking at
		// zero. For example, with a fresh scan, d=400 and power 2 give t≈28.6 and maxa≈0.52 rad.
		aim.a+=(Math.random()*maxa)-(Math.random()*maxa);
		aim.x=r.getX()+dx;
		aim.y=r.getY()+dy;

		return aim;
	}
	
	public void Step(AdvancedRobot r,Enemy e){
	}	

	private final void init(){
		aim=new Aim();
	}
	
	Random(){
		init();
	}
}
