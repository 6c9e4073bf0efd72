package Galretec.krabby;

import robocode.AdvancedRobot;
import robocode.util.Utils;

class Circular implements Rifle,Constants
{
  Aim aim;
  private Linear linear;
  double time,nextTime,dx,dy;
  private double sdx,sdy;

  public int getRifleType()
  {
    return PUNKTIFORM;
  }

  /**
   * Circular prediction from the heading change per tick between the last two scans. The enemy's
   * heading is the direction of its velocity.
   */
  public Aim aim(AdvancedRobot r, Enemy en,double p)
  {
    RobotStats e = en.stats[0],ea = en.stats[1];
    //geschwindigkeit
    aim.p = p;
    double heading = Math.atan2(e.getVX(),e.getVY());
    double hv = Utils.normalRelativeAngle(heading - Math.atan2(ea.getVX(),ea.getVY())) /
                (e.getTime() - ea.getTime());
    // A near-zero turn rate would give a huge radius, so this case falls back to straight-line
    // aiming.
    if (Math.abs(hv) < 0.00001)
      return aim = linear.aim(r,en,aim.p);
    dx = sdx = e.getX() - r.getX();    //starte relative zu mir
    dy = sdy = e.getY() - r.getY();
    // Ten passes let the flight time and the arc position settle together.
    for (int i=0; i < 10; i++)
    {
      aim.d = Math.sqrt(dx * dx + dy * dy);
      aim.t = aim.d / (20 - 3 * aim.p) + r.getTime() - e.getTime();
      // The arc radius is speed divided by turn rate; example: v=8, hv=0.1 gives radius 80.
      double radius = e.getV() / hv, //std radius
             tothead = aim.t * hv;   //winkel bis ich getroffen bin
      dy = sdy + Math.sin(heading+tothead) * radius - Math.sin(heading) * radius;
      dx = sdx + Math.cos(heading) * radius - Math.cos(heading+tothead) * radius;

    }
    aim.a = Math.PI/2 - Math.atan2(dy,dx); //richtung in die zu schießen ist
    aim.x = r.getX() + dx;                 //punkt, auf den zu schießen ist
    aim.y = r.getY() + dy;

    return aim;
  }

  public void Step(AdvancedRobot r,Enemy e)
  {
  }

  private final void init()
  {
    aim = new Aim();
    linear = new Linear();
  }

  Circular()
  {
    init();
  }
}
