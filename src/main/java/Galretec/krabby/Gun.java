/*
 * Aims and fires at the enemy. Each turn it advances the simulation of our waves, takes the rifle
 * that Statistics rates best, turns the gun to that rifle's angle, and fires once the gun is close
 * enough. After a shot it registers a wave and stores in it the angle each of the six rifles would
 * have used.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;
import robocode.util.Utils;

class Gun implements Constants
{
	/**
	 * Static, so it persists past the new Gun that each run() creates.
	 */
	private static Statistics statistics = new Statistics();
	private int bestaim;
	private Simulation simulation;
  private Aim aim;
  private Rifle[] rifle;

	public void RoundEnd(AdvancedRobot r,Enemy e)
	{
		statistics.printStats();
		simulation.removeAllWaves();
	}

	public void Step(Enemy en, AdvancedRobot r)
	{
    RobotStats e = en.stats[0];
    simulation.Step(r,en,r.getTime(),statistics);
    aim(r,en);
    // Fires only when the gun points within the enemy's half width of the aim.
    if (e.getEnergy() >= 0 &&
        	Math.abs(Utils.normalRelativeAngle(aim.a - r.getGunHeadingRadians())) < Math.atan(e.getW()/2/e.getD()))
			fire(r,en);
	}

	public Aim aim(AdvancedRobot r,Enemy e)
	{
		double p=setPower(r,e);
		aim = rifle[statistics.getBestAim(r,e)].aim(r,e,p);
    r.setTurnGunRightRadians(Utils.normalRelativeAngle(aim.a -
                                                      r.getGunHeadingRadians()));
    return aim;
	}

	public void fire(AdvancedRobot r,Enemy en)
	{
    RobotStats e = en.stats[0];
		aim.p = setPower(r,en);
    // No shot while the gun is hot, our energy is at most 0.1, or the power is under 0.1.
    if (r.getGunHeat() > 0 ||
        r.getEnergy() <= 0.1 ||
        aim.p < 0.1)
      return;
		r.setFire(aim.p);
		int currentwave = simulation.fire(r,aim);
    // A negative index means no wave slot was available, so no rifle angles are stored.
    if (currentwave < 0)
    	return;
    double dx = e.getX() - r.getX(),
           dy = e.getY() - r.getY();
    double distance = Math.sqrt(dx * dx + dy * dy);
    // record where every rifle would have aimed for this wave
    for(int x=0; x < NRIFLES; x++)
    {
      double a = rifle[x].aim(r,en,aim.p).a;
      simulation.wave[currentwave].addBullet(a,x);
    }
	}

  static double setPower(AdvancedRobot r,Enemy e)
  {
    // Power is 4 − 0.004·distance, clamped to [0.1, 3], so 500 gives 2 and 250 gives 3. It is then
    // capped at enemy energy/4 + 0.1, so energy 4 caps it at 1.1.
    double p = Math.max(0.1,Math.min(3,-0.004*e.stats[0].getD()+4));
    return Math.min(e.stats[0].getL() / 4 + 0.1,p);
  }

	private final void init()
	{
		bestaim = 0;
		simulation = new Simulation();
    aim = new Aim();
    rifle = new Rifle[NRIFLES];
  }

  Gun(AdvancedRobot r,Enemy e)
  {
		init();
    // These six entries fill the indices that NRIFLES sizes and the rifle numbers that waves
    // store.
    rifle[0] = new Punctiform();
    rifle[1] = new Exponential();
    rifle[2] = new Linear();
    rifle[3] = new Circular();
    rifle[4] = new Random();
    rifle[5] = new AvarageExponential();
  }
}
