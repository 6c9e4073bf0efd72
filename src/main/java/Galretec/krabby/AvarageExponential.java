/*
 * Predicts where the enemy will be when a bullet of the given power arrives, assuming constant
 * acceleration. Velocity and acceleration are averaged over the span from the newest scan back to
 * the scan twenty entries older. Flight time and target offset are refined together over six
 * passes. If the predicted point lands implausibly far from the enemy's current position, Linear's
 * prediction is returned instead.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;

class AvarageExponential implements Rifle,Constants
{
  private double dx,dy,sdx,sdy;
  Aim aim;

  public int getRifleType()
  {
    return PUNKTIFORM;
  }

  public Aim aim(AdvancedRobot r, Enemy en,double p)
  {
    RobotStats e = en.stats[0],ea = en.stats[20];
    double ax,ay,deltax,deltay;
    // Average displacement per tick between stats[0] and stats[20], divided by the tick gap
    // between those two scans.
    deltax = (e.getX() - ea.getX()) / (e.getTime() - ea.getTime());
    deltay = (e.getY() - ea.getY()) / (e.getTime() - ea.getTime());
    ax = (e.getVX() - ea.getVX()) / (e.getTime() - ea.getTime());
    ay = (e.getVY() - ea.getVY()) / (e.getTime() - ea.getTime());
    dx = sdx = e.getX() - r.getX(); //rel. to me
    dy = sdy = e.getY() - r.getY();
    aim.p = p;
    for (int i=0; i < 6; i++)
    {
      aim.d = Math.sqrt(dx * dx + dy * dy);
      // Flight time is distance over bullet speed 20 − 3·power, plus the ticks since the scan. For
      // example, distance 400 at power 2 gives speed 14, so about 28.6 ticks.
      aim.t = aim.d / (20 - 3 * aim.p) + r.getTime() - e.getTime();
      dx = sdx + deltax * aim.t + 0.5 * ax * aim.t * aim.t;
      dy = sdy + deltay * aim.t + 0.5 * ay * aim.t * aim.t;
    }
    // Robocode angles run clockwise from north, so the result is π/2 minus the math angle from
    // atan2.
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

  AvarageExponential()
  {
    init();
  }
}
