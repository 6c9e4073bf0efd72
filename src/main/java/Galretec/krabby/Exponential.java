/*
 * Predicts the enemy's position under constant acceleration from the last two scans. Velocity
 * comes from the newest scan and acceleration from the change in velocity between the two. Six
 * passes refine flight time and predicted point together. A prediction more than 10·t + 500 units
 * from the current position falls back to Linear.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;

class Exponential implements Rifle,Constants
{
  private double dx,dy,sdx,sdy;
  Aim aim;

  public int getRifleType()
  {
    return PUNKTIFORM;
  }

  public Aim aim(AdvancedRobot r, Enemy en,double p)
  {
    RobotStats e = en.stats[0],ea = en.stats[1];
    double ax,ay;
    dx = sdx = e.getX() - r.getX(); //rel. to me
    dy = sdy = e.getY() - r.getY();
    ax = (e.getVX() - ea.getVX()) / (e.getTime() - ea.getTime());
    ay = (e.getVY() - ea.getVY()) / (e.getTime() - ea.getTime());
    aim.p = p;
    for (int i=0; i < 6; i++)
    {
      aim.d = Math.sqrt(dx * dx + dy * dy);
      aim.t = aim.d / (20 - 3 * aim.p) + r.getTime() - e.getTime();
      dx = sdx + e.getVX() * aim.t + 0.5 * ax * aim.t * aim.t;
      // Position is x0 + v·t + ½·a·t². For example, v = 8, a = −1 and t = 4 give 32 − 8 = 24 units
      // of travel.
      dy = sdy + e.getVY() * aim.t + 0.5 * ay * aim.t * aim.t;
    }
    aim.a = Math.PI/2 - Math.atan2(dy,dx);
    aim.x = r.getX() + dx;
    aim.y = r.getY() + dy;

    //linear wenn beschleunigung unsinn ist
    if (Math.sqrt((e.getX() - aim.x) * (e.getX() - aim.x) +
                  (aim.y - e.getY()) * (aim.y - e.getY())) >
                  (aim.t + 50) * 10)
      aim = linear.aim(r,en,aim.p);
    return aim;
  }

  public void Step(AdvancedRobot r,Enemy e)
  {
  }

  private Linear linear;
  private final void init()
  {
    aim = new Aim();
    linear = new Linear();
  }

  Exponential()
  {
    init();
  }
}
