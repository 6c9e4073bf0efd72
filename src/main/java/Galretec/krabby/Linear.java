/*
 * Assumes the enemy keeps its last measured velocity. Six passes alternate between flight time to
 * the predicted point and moving that point by velocity × time. The other predictors fall back to
 * this one.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;

class Linear implements Rifle,Constants
{
  private double dx,dy,sdx,sdy;
  Aim aim;

  public int getRifleType()
  {
    return PUNKTIFORM;
  }

  public Aim aim(AdvancedRobot r, Enemy en,double p)
  {
    RobotStats e = en.stats[0];
    dx = sdx = e.getX() - r.getX(); //rel. to me
    dy = sdy = e.getY() - r.getY();
    aim.p = p;
    for (int i=0; i < 6; i++)
    {
      aim.d = Math.sqrt(dx * dx + dy * dy);
      aim.t = aim.d / (20 - 3 * aim.p) + r.getTime() - e.getTime();
      // For example, velocity (8, 0) and t = 30 put the point 240 units east of the scan.
      dx = sdx + e.getVX() * aim.t;
      dy = sdy + e.getVY() * aim.t;
    }
    aim.a = Math.PI/2 - Math.atan2(dy,dx);
    aim.x = r.getX() + dx;
    aim.y = r.getY() + dy;
    return aim;
  }

  public void Step(AdvancedRobot r,Enemy e)
  {
  }

  private final void init()
  {
    aim = new Aim();
  }

  Linear()
  {
    init();
  }
}
