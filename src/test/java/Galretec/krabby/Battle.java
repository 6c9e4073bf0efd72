/*
 * Runs one Robocode battle between the robot under test and a sample opponent, and records three
 * things for each round: what the robot printed, where both robots stood each turn, and each
 * bullet it fired. run builds a Robocode home under target. That home's development path points at
 * target/classes, and the installed sample robots are copied into it. run then registers a fresh
 * Battle as listener and waits until the battle ends. The engine calls onTurnEnded every turn and
 * onBattleCompleted once, and tests then read the lists and results.
 */
package Galretec.krabby;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSetup;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IBulletSnapshot;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.control.snapshot.RobotState;

/**
 * A real battle in Debian's Robocode of the robot from target/classes against one opponent, with
 * what Krabby printed and where both robots stood, turn by turn.
 */
class Battle extends BattleAdaptor
{
  static final String KRABBY = "Galretec.krabby.Krabby*";

  /**
   * Per round: Krabby's printed lines, and per turn {x, y, radar heading, enemy x, enemy y, 1 if
   * the enemy is alive}.
   */
  final List<List<String>> out = new ArrayList<>();
  final List<List<double[]>> turns = new ArrayList<>();
  /** Per round: power of each of Krabby's bullets and the enemy's energy and distance then. */
  final List<List<double[]>> shots = new ArrayList<>();
  int bodyColor;
  BattleResults[] results;
  /**
   * Keys are round * 100000 + bullet id, so each bullet is recorded only on the first turn it
   * appears. For example, bullet 7 in round 2 is key 200007.
   */
  private final Set<Integer> bulletIds = new HashSet<>();

  static Battle run(String opponent, int rounds, RobotSetup... setups)
  {
    try
    {
      Path home = Path.of("target/robocode-test-home").toAbsolutePath();
      Path sample = Files.createDirectories(home.resolve("robots/sample"));
      Files.createDirectories(home.resolve("config"));
      Files.writeString(home.resolve("config/robocode.properties"),
          "robocode.options.development.path=" + Path.of("target/classes").toAbsolutePath() + "\n");
      try (Stream<Path> files = Files.list(Path.of("/usr/share/games/robocode/robots/sample")))
      {
        for (Path f : (Iterable<Path>) files::iterator)
          Files.copy(f, sample.resolve(f.getFileName()), StandardCopyOption.REPLACE_EXISTING);
      }
      RobocodeEngine.setLogMessagesEnabled(false);
      RobocodeEngine engine = new RobocodeEngine(home.toFile());
      Battle battle = new Battle();
      engine.addBattleListener(battle);
      // The arguments are an 800 by 600 field, 450 turns of allowed inactivity, gun cooling rate
      // 0.1, sentry border 100 and visible names. Setups pair in order with the selected robots,
      // opponent first. With none given, null lets the engine choose start positions. The final
      // true blocks until the battle is over.
      engine.runBattle(new BattleSpecification(new BattlefieldSpecification(800, 600), rounds, 450, 0.1,
          100, false, engine.getLocalRepository(opponent + "," + KRABBY),
          setups.length == 0 ? null : setups), true);
      engine.close();
      return battle;
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public void onTurnEnded(TurnEndedEvent event)
  {
    int round = event.getTurnSnapshot().getRound();
    // All three lists grow together, so index r in each belongs to round r.
    while (out.size() <= round)
    {
      out.add(new ArrayList<>());
      turns.add(new ArrayList<>());
      shots.add(new ArrayList<>());
    }
    IRobotSnapshot[] robots = event.getTurnSnapshot().getRobots();
    // Krabby is found by name prefix, and the other of the two snapshots is taken as the enemy.
    int me = robots[0].getName().startsWith("Galretec") ? 0 : 1;
    IRobotSnapshot k = robots[me], e = robots[1 - me];
    bodyColor = k.getBodyColor();
    // Output is split on any line break sequence, and blank lines are dropped.
    for (String line : k.getOutputStreamSnapshot().split("\\R"))
      if (!line.isBlank())
        out.get(round).add(line.trim());
    turns.get(round).add(new double[] {k.getX(), k.getY(), k.getRadarHeading(), e.getX(), e.getY(),
        e.getState() == RobotState.DEAD ? 0 : 1});
    for (IBulletSnapshot b : event.getTurnSnapshot().getBullets())
      if (b.getOwnerIndex() == k.getRobotIndex() && bulletIds.add(round * 100000 + b.getBulletId()))
      {
        // Energy and distance are the enemy's at the turn the bullet first appears.
        shots.get(round).add(new double[] {b.getPower(), e.getEnergy(),
            Math.hypot(e.getX() - k.getX(), e.getY() - k.getY())});
      }
  }

  @Override
  public void onBattleCompleted(BattleCompletedEvent event)
  {
    // Sorted by rank, so results[0] holds the winner.
    results = event.getSortedResults();
  }

  /** Krabby's lines of one round that start with the prefix. */
  List<String> lines(int round, String prefix)
  {
    return out.get(round).stream().filter(l -> l.startsWith(prefix)).toList();
  }
}
