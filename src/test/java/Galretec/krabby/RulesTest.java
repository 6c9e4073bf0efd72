package Galretec.krabby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import robocode.AdvancedRobot;

/** The rules the jobs rest on, with the robot's parts outside a battle. */
class RulesTest
{
  /** An AdvancedRobot outside a battle: where it stands, the time, and its last setAhead. */
  static class FakeRobot extends AdvancedRobot
  {
    double x, y, ahead;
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
    assertEquals(3, Gun.setPower(null, enemyAt(0, 100, 100)), 1e-9);
    assertEquals(2, Gun.setPower(null, enemyAt(0, 500, 100)), 1e-9);
    assertEquals(0.1, Gun.setPower(null, enemyAt(0, 2000, 100)), 1e-9);
    assertEquals(1.1, Gun.setPower(null, enemyAt(0, 500, 4)), 1e-9);
  }

  /** A hit renews every gun's chance in its band, so a gun that kept missing is not chosen. */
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
    assertEquals(100.0 / 13, s.hitchance[0][1].chance, 1e-9);
    assertEquals(200.0 / 13, s.hitchance[1][1].chance, 1e-9);
    assertEquals(1, s.getBestAim(r, e));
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
    for (r.time = 101; r.ahead == 0 && r.time < 145; r.time++)
      m.Step(e, r, new KrabbyData());
    assertTrue(r.time > 126 && r.time <= 132, "changed at tick " + (r.time - 1));
  }

  @Test
  void theMovementThatIsHitGivesWayToTheOther()
  {
    Move m = new Move(new FakeRobot(0, 0), new KrabbyData());
    assertEquals(0, Move.currentmovement);
    m.Hit(16);
    assertEquals(1, Move.currentmovement);
  }
}
