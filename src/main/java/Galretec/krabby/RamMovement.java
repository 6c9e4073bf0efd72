/*
 * Each tick turns toward the enemy angle e.getA() and drives 20 px forward at top speed 8.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;
import robocode.util.Utils;

class RamMovement implements Movement{
	public void Step(Enemy en,AdvancedRobot r,KrabbyData data){
		RobotStats e=en.stats[0];
		
		r.setMaxVelocity(8);
		r.setTurnRightRadians(Utils.normalRelativeAngle(e.getA()-r.getHeadingRadians()));
		r.setAhead(20);
	}
}
