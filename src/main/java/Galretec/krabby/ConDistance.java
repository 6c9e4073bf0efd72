/*
 * Condition that holds when the enemy distance, measured now or stored in a wave, lies in the
 * half-open range [mindis, maxdis).
 */
package Galretec.krabby;

import robocode.AdvancedRobot;

class ConDistance implements Condition
{
  int mindis,
      maxdis;

  public boolean isTrue(AdvancedRobot r,Enemy e)
  {
    // A temporary wave carries the current distance, so live checks use the same test as stored
    // waves.
    MyWave w = new MyWave();
    w.newWave(r, new Aim(r,e));
    return isTrue(w);
  }

  public boolean isTrue(MyWave w)
  {
    if (w.ad >= mindis && w.ad < maxdis)
      return true;
    else
      return false;
  }

  ConDistance(int mindis,int maxdis)
  {
    this.mindis = mindis;
    this.maxdis = maxdis;
  }
}
