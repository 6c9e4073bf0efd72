package Galretec.krabby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import robocode.AdvancedRobot;

/** The rules the jobs rest on, with the robot's parts outside a battle. */
class RulesTest
{
  /**
   * An AdvancedRobot outside a battle: where it stands, the time, its gun heading, and its last
   * setAhead and setFire.
   */
  static class FakeRobot extends AdvancedRobot
  {
    /**
     * The setters only record their argument, so ahead and fired stay 0 until setAhead or setFire
     * is called.
     */
    double x, y, ahead, gunHeading, fired;
    long time;

    FakeRobot(double x, double y)
    {
      this.x = x;
      this.y = y;
    }

    @Override public double getX() { return x; }
    @Override public double getY() { return y; }
    @Override public long getTime() { return time; }
    @Override public int getRoundNum() { return 0; }
    @Override public double getWidth() { return 36; }
    @Override public double getVelocity() { return 0; }
    @Override public double getHeading() { return 0; }
    @Override public double getHeadingRadians() { return 0; }
    @Override public double getBattleFieldWidth() { return 800; }
    @Override public double getBattleFieldHeight() { return 800; }
    @Override public void setAhead(double distance) { ahead = distance; }
    @Override public void setMaxVelocity(double velocity) { }
    @Override public void setTurnRightRadians(double radians) { }
    @Override public double getGunHeadingRadians() { return gunHeading; }
    @Override public double getGunHeat() { return 0; }
    @Override public double getEnergy() { return 100; }
    @Override public void setTurnGunRightRadians(double radians) { }
    @Override public void setFire(double power) { fired = power; }
  }

  private static Enemy enemyAt(double x, double y, double energy)
  {
    Enemy e = new Enemy();
    e.stats[0].x = x;
    e.stats[0].y = y;
    e.stats[0].d = y;
    e.stats[0].l = energy;
    return e;
  }

  @Test
  void powerIsClampedByDistanceAndEnemyEnergy()
  {
    // The expected values follow 4 - 0.004 * y kept within 0.1 and 3: 100 gives 3, 500 gives 2 and
    // 2000 gives 0.1. With energy 4, 4 / 4 + 0.1 = 1.1.
    assertEquals(3, Gun.setPower(null, enemyAt(0, 100, 100)), 1e-9);
    assertEquals(2, Gun.setPower(null, enemyAt(0, 500, 100)), 1e-9);
    assertEquals(0.1, Gun.setPower(null, enemyAt(0, 2000, 100)), 1e-9);
    assertEquals(1.1, Gun.setPower(null, enemyAt(0, 500, 4)), 1e-9);
  }

  /** The gun fires when it points at the enemy, not while it is still turning half a radian off. */
  @Test
  void gunFiresOnlyWhenPointedAtTheEnemy()
  {
    FakeRobot r = new FakeRobot(400, 100);
    Enemy e = enemyAt(400, 600, 100);
    // 500 px from (400, 100) gives power 4 - 0.004 * 500 = 2.
    e.stats[0].d = 500;
    e.stats[0].w = 36;
    Gun gun = new Gun(r, e);
    r.gunHeading = 0.5;
    gun.Step(e, r);
    assertEquals(0, r.fired);
    r.gunHeading = 0;
    gun.Step(e, r);
    assertEquals(2, r.fired, 1e-9);
  }

  /** Circular aims where an enemy that keeps turning 0.1 rad a tick at speed 8 will be. */
  @Test
  void circularAimsOnTheEnemysArc()
  {
    double[][] path = new double[100][2];
    double x = 300, y = 300;
    for (int t = 0; t < 100; t++)
    {
      // Headings run clockwise from north, so sin gives the x step and cos the y step.
      x += 8 * Math.sin(0.1 * t);
      y += 8 * Math.cos(0.1 * t);
      path[t] = new double[] {x, y};
    }
    FakeRobot r = new FakeRobot(700, 100);
    r.time = 10;
    Enemy e = new Enemy();
    // The newest entry comes first: stats[0] is tick 10 and stats[1] is tick 9.
    for (int t = 10; t >= 9; t--)
    {
      RobotStats s = e.stats[10 - t];
      s.time = t;
      s.x = path[t][0];
      s.y = path[t][1];
      s.vx = path[t][0] - path[t - 1][0];
      s.vy = path[t][1] - path[t - 1][1];
      s.v = 8;
    }
    Aim aim = new Circular().aim(r, e, 2);
    // aim.t counts ticks from tick 10, and the 8 px tolerance is one tick of the enemy's travel.
    double[] there = path[10 + (int) Math.round(aim.t)];
    assertEquals(0, Math.hypot(aim.x - there[0], aim.y - there[1]), 8, "aimed at " + aim.x + "," + aim.y);
  }

  /** A hit renews every gun's chance in its band, so a gun that kept missing is not chosen; a miss lowers it. */
  @Test
  void aHitRenewsEveryGunsChance()
  {
    Statistics s = new Statistics();
    FakeRobot r = new FakeRobot(0, 0);
    Enemy e = enemyAt(0, 200, 100);
    MyWave w = new MyWave();
    w.ad = 200;
    boolean[] gun0 = {true, false, false, false, false, false}, gun1 = {false, true, false, false, false, false};
    for (int i = 0; i < 4; i++)
      s.newShot(w);
    s.newHit(gun0, 1, w, r, e);
    for (int i = 0; i < 9; i++)
      s.newShot(w);
    s.newHit(gun1, 1, w, r, e);
    s.newHit(gun1, 1, w, r, e);
    // The chance is 100 × the gun's hits over all 13 shots: gun 0 has 1 and gun 1 has 2, although
    // gun 0 hit after only 4 shots.
    assertEquals(100.0 / 13, s.hitchance[0][1].chance, 1e-9);
    assertEquals(200.0 / 13, s.hitchance[1][1].chance, 1e-9);
    assertEquals(1, s.getBestAim(r, e));
    s.newShot(w);
    assertEquals(100.0 / 14, s.hitchance[0][1].chance, 1e-9);
  }

  /** Stop-and-go changes 15 to 20 ticks before an enemy wave reaches it, not when it is fired. */
  @Test
  void stopAndGoChangesShortlyBeforeTheWaveArrives()
  {
    FakeRobot r = new FakeRobot(400, 150);
    Enemy e = enemyAt(400, 650, 100);
    HisWave w = e.getWave(0);
    w.flying = true;
    w.x = 400;
    w.y = 650;
    w.t = 100;
    w.v = 11; // 500 px away: it arrives at tick 145
    PerpendicularStopAndGoMovement m = new PerpendicularStopAndGoMovement();
    // The loop ends the tick after setAhead first gets a nonzero value. The change tick is r.time
    // - 1, and 126 to 131 means 19 to 14 ticks before 145.
    for (r.time = 101; r.ahead == 0 && r.time < 145; r.time++)
      m.Step(e, r, new KrabbyData());
    assertTrue(r.time > 126 && r.time <= 132, "changed at tick " + (r.time - 1));
  }

  /** Both wave-driven movements turn back where going on would take them into a wall. */
  @Test
  void bothMovementsTurnBackAtAWall()
  {
    for (Movement m : new Movement[] {new PerpendicularAGFGMovement(), new PerpendicularStopAndGoMovement()})
    {
      FakeRobot r = new FakeRobot(400, 400);
      r.time = 50;
      m.Step(enemyAt(400, 270, 100), r, new KrabbyData());
      assertEquals(20, r.ahead);
      // The field is 800 high here, so y = 780 is 20 px from the top wall.
      r.y = 780;
      m.Step(enemyAt(400, 650, 100), r, new KrabbyData());
      assertEquals(-20, r.ahead);
    }
  }

  @Test
  void theMovementThatIsHitGivesWayToTheOther()
  {
    // currentmovement is static, so its value carries over from any earlier Move in the same JVM.
    Move m = new Move(new FakeRobot(0, 0), new KrabbyData());
    assertEquals(0, Move.currentmovement);
    m.Hit(16);
    assertEquals(1, Move.currentmovement);
  }
}
