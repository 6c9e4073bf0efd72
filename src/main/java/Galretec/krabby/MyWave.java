/*
 * One of our shots: firing position, launch tick one tick back, power, speed 20 − 3·power, aimed
 * distance, our velocity and heading, and per rifle a flag and the angle that rifle would have
 * used.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;

class MyWave implements Constants
{
  boolean flying;
  public double x,y,t,p,v,ad,myV,myA;
  public double[] aim;
  public boolean[] bullet;

  public void newWave(AdvancedRobot r,Aim aim)
  {
  	//positionen beim schuss
  	flying = true;
	  x = r.getX();
  	y = r.getY();
	  t = r.getTime()-1;
	  p = aim.p;
    ad = aim.d;
    v = 20 - 3 * p;
    myV = r.getVelocity();
    myA = r.getHeading();
	}

	public void addBullet(double a,int rifle)
  {
  	bullet[rifle] = true;
    aim[rifle] = a;
	}

  private final void init()
  {
  	flying = false;
    aim = new double[NRIFLES];
    bullet = new boolean[NRIFLES];
  }

  MyWave()
  {
    init();
  }
}
