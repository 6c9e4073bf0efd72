package Galretec.krabby;

import robocode.AdvancedRobot;

class Aim
{
  public double a;
  public double x;
  public double y;
  public double t;
  public double p;
  public double d;

  private final void init()
  {
    a = 0;
    x = 0;
    y = 0;
    t = 0;
    p = 0;
    d = 0;
  }

  public Aim()
  {
    init();
  }

  public Aim(AdvancedRobot r,Enemy en)
  {
    init();
    RobotStats e = en.stats[0];
    double dx = e.getX() - r.getX(),
           dy = e.getY() - r.getY();
    // Distance from our robot to the enemy's latest scanned position, which is also the aim point;
    // the angle, time and power stay 0.
    d = Math.sqrt(dx * dx + dy * dy);
    x = e.getX();
    y = e.getY();
  }
}
