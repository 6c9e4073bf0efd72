package Galretec.krabby;

import robocode.AdvancedRobot;

/**
 * A gun strategy. Every rifle returns PUNKTIFORM as its type and does nothing in Step.
 */
interface Rifle {
	public Aim aim(AdvancedRobot r,Enemy e,double power);
	public void Step(AdvancedRobot r,Enemy e);
	public int getRifleType();
}
