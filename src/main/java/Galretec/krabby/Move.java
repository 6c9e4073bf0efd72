/*
 * Chooses between two movements by a decaying score. Every tick charges one tick to the current
 * movement. On each hit, all counters decay by 0.8, the current movement gains a hit, and the
 * movement with the most ticks per hit becomes current. The arrays are static, so the choice
 * carries across rounds, and they are seeded only in round 0.
 */
package Galretec.krabby;

import robocode.AdvancedRobot;

class Move implements Constants
{
  static int currentmovement;
  final static double A = 0.8; //%der schüsse im window
  static double[] points = new double[NMOVES],
                  hits = new double[NMOVES],
                  dmg = new double[NMOVES],
                  time = new double[NMOVES];
  private Movement[] movement;
  private RamMovement ram;
  private KrabbyData data;

	public void Step(Enemy e,AdvancedRobot r)
  {
    time[currentmovement]++;
    movement[currentmovement].Step(e,r,data);
  }

  public void Hit(double damage)
  {
    double current,
           best = 0;
    int bestmovement = 0,
        lastmovement = currentmovement;

    for (int i=0;i<NMOVES;i++)
    {
      hits[i] *= A;
      dmg[i] *= A;
      time[i] *= A;
      // The score is ticks survived per hit; for example, 100 ticks and 2 hits give 50.
      points[i] = time[i]/hits[i];
    }

  	hits[currentmovement]++;
    dmg[currentmovement] += damage;
    points[currentmovement] = time[currentmovement]/hits[currentmovement];

    // Because best starts at 0, index 0 wins whenever no score is positive.
    for (int i=0; i < NMOVES; i++)
    {
      current = points[i];
      if (current > best)
      {
        best = current;
        bestmovement = i;
      }
    }
    currentmovement = bestmovement;
    //new movement
    if (currentmovement != lastmovement)
      time[currentmovement] += 30;
  }

  public void RoundWin(boolean w,AdvancedRobot r)
  {
  }

  private final int getBestMovement()
  {
  	double current,
           best = 0;
    int bestmove = 0;
    for (int x = 0; x < NMOVES; x++)
    {
      if (dmg[x] == 0)
        current = 9999;
      else
        current = time[x]/dmg[x];
      if (current > best)
      {
        best = current;
        bestmove = x;
      }
    }
    return bestmove;
  }

  private final void init()
  {
    movement = new Movement[NMOVES];
    ram = new RamMovement();
  }

  Move(AdvancedRobot r,KrabbyData data)
  {
    init();
    if (r.getRoundNum() == 0)
    {
      currentmovement = 0;
      for (int i=0; i<NMOVES; i++)
      {
        // A tiny non-zero hit count keeps time/hits finite before any hit.
        hits[i] = 1/10000000000D; //very small
        time[i] = 1;
      }
    }
    this.data = data;
    movement[0] = new PerpendicularAGFGMovement();
    movement[1] = new PerpendicularStopAndGoMovement();
  }
}
