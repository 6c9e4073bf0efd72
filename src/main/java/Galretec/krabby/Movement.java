/*
 * One movement strategy, advanced once per tick with the enemy, our robot and the tuning data.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;

interface Movement
{
  public void Step(Enemy e,AdvancedRobot r, KrabbyData data);
}
