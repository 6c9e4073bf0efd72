/*
 * Plain holder for one robot's sampled state, read through getters. getEnergy returns the same
 * field l as getL, and getDistance the same d as getD.
 */
package Galretec.krabby;

class RobotStats implements Cloneable {
	double w,x,y,a,v,vx,vy,d,l;
	long time;
	
	public double getA(){
		return a;
	}
	public double getL(){
		return l;
	}
	public double getD(){
		return d;
	}
	public double getW(){
		return w;
	}
	public double getX(){
		return x;
	}
	public double getY(){
		return y;
	}
	public double getV(){
		return v;
	}
	public double getVX(){
		return vx;
	}
	public double getVY(){
		return vy;
	}
	public long getTime(){
		return time;
	}
	public double getEnergy(){
		return l;
	}
	public double getDistance(){
		return d;
	}
	
	/**
	 * Clears position, velocity, distance and time, while w, a and l keep Java's default of 0.
	 */
	private final void init(){
		x=0;
		y=0;
		v=0;
		vx=0;
		vy=0;
		d=0;
		time=0;
	}
	
	RobotStats(){
		init();
	}
}
