/*
 * Tracks one opponent by keeping its last 25 scans, newest at index 0, and deriving position and
 * velocity from each scan. An energy drop is taken as an enemy shot and launches a wave into the
 * first free slot of nine. Our hits subtract game damage from the stored energy, and its hits on
 * us add 3·power back, so those changes are not counted as shots. WaveStep retires a wave once its
 * radius passes 1000.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.ScannedRobotEvent;

class Enemy implements Constants
{
  static int NENEMYSTATS = 25;
  HisWave[] wave;
  private boolean alife;
  private int nshots;

  String name;
  public RobotStats[] stats;

	public void Death()
	{
    stats[0].l = -1;
    stats[1].l = -1;
	}

	public void newScan(ScannedRobotEvent e, AdvancedRobot r)
	{
    // Shifts the history down one slot and drops the oldest entry, so stats[1] holds the previous
    // scan for the velocity below.
    for (int i=NENEMYSTATS-1; i>0; i--)
    {
      stats[i] = stats[i-1];
    }
    stats[0] = new RobotStats();

		alife = true;
    name = e.getName();
    stats[0].l = e.getEnergy();
    stats[0].w = r.getWidth();
    // Absolute bearing is the relative bearing plus our heading. Because angles start at north, x
    // uses sin and y uses cos.
    stats[0].a = e.getBearingRadians()+ r.getHeadingRadians();
    stats[0].d = e.getDistance();
    stats[0].time = r.getTime();
    stats[0].x = r.getX() + Math.sin(stats[0].a) * stats[0].d;
    stats[0].y = r.getY() + Math.cos(stats[0].a) * stats[0].d;
    // Velocity is displacement per tick over the tick gap between this scan and the previous one.
    stats[0].vx = (stats[0].x - stats[1].x) / (stats[0].time - stats[1].time);
    stats[0].vy = (stats[0].y - stats[1].y) / (stats[0].time - stats[1].time);
    stats[0].v = Math.sqrt(stats[0].vx * stats[0].vx +
                           stats[0].vy * stats[0].vy);
    //if possible shot fired of a enemy
    if (stats[1].l - stats[0].l > 0 && stats[0].d > 50)
    {
      nshots++;
      Fire(r,stats[1].l - stats[0].l);
    }
    WaveStep(r);
	}

	public void newHit(BulletHitEvent e)
	{
    double p = e.getBullet().getPower();
    // Bullet damage is 4·power, plus 2·(power − 1) above power 1. For example, power 3 gives 12 +
    // 4 = 16.
    double dmg =  4 * p + 2 * Math.max(p - 1,0);
    stats[0].l -= dmg;
	}

  public void HitMe(HitByBulletEvent e)
  {
    stats[0].l += e.getBullet().getPower() * 3;
  }

  public void WaveStep(AdvancedRobot r)
  {
    double radius = 0;
    for (int n=0;n<MAXWAVES;n++)
    {
      if (wave[n].flying)
      {
        radius = wave[n].v * (r.getTime()-wave[n].t);
        if (radius > 1000) //waves just fly over the walls :)
          wave[n].flying = false;
      }
    }
  }

  private final int Fire(AdvancedRobot r,double p)
  {
    // Reuses the first slot that is not flying. If all nine are in flight, it prints a message and
    // returns -1.
    for (int i=0; i<MAXWAVES; i++)
    { 
      if (!wave[i].flying)
      {
        wave[i].newWave(r, stats[0], p);
        return i;
      }
    }
    System.out.println("Max Enemy Waves :(!");
    return -1;
  }

  public String getName()
  {
    return name;
  }

  public boolean isAlife()
  {
    return alife;
  }

  public HisWave getWave(int n)
  {
    return wave[n];
  }

  private final void init()
  {
    wave = new HisWave[MAXWAVES];
    alife = false;
    nshots = 0;
    stats = new RobotStats[NENEMYSTATS];
  }

  Enemy()
  {
    init();
    // Every slot is filled up front, so the first scan can already read stats[1].
    for (int i=0;i<MAXWAVES;i++)
      wave[i] = new HisWave();
    for (int i=0;i<NENEMYSTATS;i++)
      stats[i] = new RobotStats();
  }
}
