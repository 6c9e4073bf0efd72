package Galretec.krabby;

import robocode.AdvancedRobot;

/**
 * A gun strategy. Both implementations shown return 0 as the type and do nothing in Step.
 */
interface Rifle {
	public Aim aim(AdvancedRobot r,Enemy e,double power);
	public void Step(AdvancedRobot r,Enemy e);
	public int getRifleType();
}
