/*
 * Predicate on either the enemy's live state or one of our waves.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;

interface Condition
{
  public boolean isTrue(AdvancedRobot r,Enemy e);
  public boolean isTrue(MyWave w);
}
