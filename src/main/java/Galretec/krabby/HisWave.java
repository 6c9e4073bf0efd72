/*
 * Records one guessed enemy shot: our position, velocity and direction sign at firing, the enemy's
 * position and distance, a launch tick two ticks before detection, and bullet speed 20 − 3·power.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;

class HisWave implements Constants
{
  boolean flying;
  public double x,y,t,p,v,ad;
  public double d,myx,myy,myv,myd;

  public void newWave(AdvancedRobot r,RobotStats e,double p)
  {
  	//positionen beim schuss
    myx = r.getX();
    myy = r.getY();
    myv = r.getVelocity();
    // myd is +1 or −1 for the direction of travel, and 1 when stopped.
    if (myv != 0)
      myd = myv/Math.abs(myv);
    else
      myd = 1;
		//position des gegners beim schuss
  	flying = true;
	  x = e.getX();
  	y = e.getY();
	  t = r.getTime()-2;
    d = e.getD();
    v = 20 - 3 * p;
  }

  private final void init()
  {
    flying = false;
  }

  HisWave()
  {
    init();
  }
}
