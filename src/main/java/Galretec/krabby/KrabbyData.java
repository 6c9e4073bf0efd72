/*
 * Serializable set of movement tuning values with defaults: distances for corners, walls, the
 * enemy and bullet avoidance, plus a speed range of 6 to 8.
 */
package Galretec.krabby;

import java.io.Serializable;

class KrabbyData implements Serializable, Cloneable
{
  public int wins, loses;
  public double CornerDistance,
                WallDistance,
                EnemyDistance,
                BulletAvoidDistance,
                BulletAvoidRndDistance,
                MinSpeed,
                MaxSpeed;

  private final void init()
  {
    wins=0;
    loses=0;
    CornerDistance=300;
    WallDistance=150;
    EnemyDistance=450;
    BulletAvoidDistance=15;
    BulletAvoidRndDistance=10;
    MinSpeed=6;
    MaxSpeed=8;
  }

  KrabbyData()
  {
    init();
  }
}
