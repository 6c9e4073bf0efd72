package Galretec.krabby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import robocode.control.RobotSetup;
import robocode.util.Utils;

/** The robot's jobs, each in a real battle against a sample robot. */
class KrabbyTest
{
  private static final Pattern GUN_STATS = Pattern.compile("Gun 0 h:([1-9]\\d*)\\.0 shots:(\\d+)\\.0 chance:(.+)");
  private static Battle duck;

  /**
   * Three rounds against sample.SittingDuck, which never moves or fires, 721 px north-east of
   * Krabby: far enough for the low power at which a hit takes less than 6.67 energy.
   */
  private static synchronized Battle duck()
  {
    if (duck == null)
      duck = duckBattle(3, 700, 500, 100, 100);
    return duck;
  }

  private static Battle duckBattle(int rounds, double duckX, double duckY, double krabbyX, double krabbyY)
  {
    // The opponent comes first in the robot list, so the first setup places the duck.
    return Battle.run("sample.SittingDuck", rounds, new RobotSetup(duckX, duckY, 0.0),
        new RobotSetup(krabbyX, krabbyY, 0.0));
  }

  @Test
  void startsRedLocksRadarAndWins()
  {
    Battle b = Battle.run("sample.Walls", 3);
    assertEquals(Color.red.getRGB(), b.bodyColor);
    for (List<double[]> round : b.turns)
    {
      // This skips the first 20 turns of each round and every turn after the enemy died.
      List<double[]> fight = round.subList(20, round.size()).stream().filter(t -> t[5] == 1).toList();
      // The bearing is atan2(dx, dy) because Robocode headings run clockwise from north. Locked
      // means the radar is within 45 degrees of it.
      long locked = fight.stream().filter(t -> Math.abs(Utils.normalRelativeAngle(
          t[2] - Math.atan2(t[3] - t[0], t[4] - t[1]))) < Math.PI / 4).count();
      assertTrue(locked >= 0.95 * fight.size(), locked + " of " + fight.size() + " turns locked");
    }
    assertTrue(b.results[0].getTeamLeaderName().startsWith("Galretec.krabby.Krabby"));
    assertTrue(b.results[0].getFirsts() >= 2, b.results[0].getFirsts() + " rounds won");
  }

  @Test
  void bestRifleFiresWithPowerByDistanceAndEnergy()
  {
    Battle b = duck();
    for (int r = 0; r < 3; r++)
    {
      assertFalse(b.lines(r, "best Gun: 0").isEmpty());
      assertTrue(b.out.get(r).stream().anyMatch(l -> l.matches("#+ \\d+\\.\\d+")));
      assertFalse(b.shots.get(r).isEmpty());
      for (double[] shot : b.shots.get(r))
        assertEquals(Math.min(shot[1] / 4 + 0.1, Math.max(0.1, Math.min(3, 4 - 0.004 * shot[2]))),
            shot[0], 1e-9);
    }
  }

  /** Every wave at the duck hits: each finished wave is one shot and one hit, on either side. */
  @Test
  void virtualGunScoresEachFinishedWaveOnceWhereverTheTargetStands()
  {
    // Swapped start points put the duck south-west of Krabby.
    for (Battle b : List.of(duck(), duckBattle(1, 100, 100, 700, 500)))
      for (int r = 0; r < b.out.size(); r++)
      {
        assertTrue(b.lines(r, "h:").stream().anyMatch(l -> !l.startsWith("h:0.0")), "round " + r);
        // Hits must equal shots and the chance must be 100, so each finished wave counts once as a
        // shot and once as a hit.
        assertTrue(b.lines(r, "Gun 0 ").stream().map(GUN_STATS::matcher).anyMatch(m -> m.matches()
            && m.group(1).equals(m.group(2)) && Math.abs(Double.parseDouble(m.group(3)) - 100) < 1e-9),
            "round " + r + b.lines(r, "Gun 0 "));
      }
  }

  /** Against sample.Fire, which stands and fires, Krabby moves. */
  @Test
  void enemyWavesMoveIt()
  {
    Battle b = Battle.run("sample.Fire", 10);
    double moved = 0;
    for (List<double[]> round : b.turns)
      for (int t = 1; t < round.size(); t++)
      {
        double[] now = round.get(t), before = round.get(t - 1);
        moved += Math.hypot(now[0] - before[0], now[1] - before[1]);
      }
    assertTrue(moved > 1000, "moved " + moved);
  }

  /** Our own hits are no enemy shots: against a duck that never fires Krabby never moves. */
  @Test
  void noEnemyWaveWhenTheEnemyNeverFires()
  {
    Battle b = duck();
    for (int r = 0; r < 3; r++)
    {
      for (double[] t : b.turns.get(r))
        assertEquals(List.of(100.0, 100.0), List.of(t[0], t[1]), "round " + r);
      assertTrue(b.lines(r, "Max Enemy Waves").isEmpty());
    }
  }

  @Test
  void roundEndPrintsGunStatisticsThenSkippedTurns()
  {
    Battle b = duck();
    for (int r = 0; r < 3; r++)
    {
      List<String> out = b.out.get(r), skipped = b.lines(r, "Skipped Turns: ");
      assertEquals(1, skipped.size());
      assertTrue(skipped.get(0).matches("Skipped Turns: \\d+"));
      // indexOf gives -1 for a missing line, so this checks both that the line is there and the
      // order.
      int stats = out.indexOf("Condition 0:");
      assertTrue(stats >= 0 && stats < out.indexOf(skipped.get(0)), out.toString());
    }
    assertEquals(3, b.results[0].getFirsts());
  }
}
