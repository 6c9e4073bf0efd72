/*
 * One-on-one robot whose loop steps movement, then the gun, then scans, once per tick. Each scan
 * turns the radar 1.9 times the angle to the enemy's bearing, and after more than 4 ticks without
 * a scan it sweeps in 45° steps. Win and loss counts are static and survive rounds. Round end
 * prints the gun statistics.
 */
package Galretec.krabby;

import java.awt.Color;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.ScannedRobotEvent;
import robocode.SkippedTurnEvent;
import robocode.WinEvent;
import robocode.util.Utils;

public class Krabby extends AdvancedRobot
{
	static int wins,loses;
  static KrabbyData data = new KrabbyData();
  static Move move;
  static int skippedturns = 0;
  boolean readData;
  Enemy enemy;
  Gun gun;
  boolean win;

  private final void init()
  {
		readData = false;
		enemy = new Enemy();
    win = false;
	}

  public Krabby()
  {
  	init();
  }

  public void run()
  {
  	setColors(Color.red, Color.red, Color.red);
	  // Lets gun, body and radar turn independently of each other.
	  setAdjustGunForRobotTurn(true);
    setAdjustRadarForGunTurn(true);

		move = new Move(this,data);
		gun = new Gun(this,enemy);


    while (true)
    {
      if (getTime() - enemy.stats[0].getTime() > 4)
        setTurnRadarRightRadians(Math.PI/4);
      move.Step(enemy,this);
      gun.Step(enemy,this);
    	scan();
    }
  }

	public void onScannedRobot(ScannedRobotEvent e)
  {
    enemy.newScan(e,this);
    if (!readData && getRoundNum() == 0)
    {
      readData = true;
    }

		// The 1.9 factor swings the radar past the bearing, so the next sweep crosses the enemy
		// again.
		setTurnRadarRightRadians(Utils.normalRelativeAngle(
    			enemy.stats[0].getA() -
    			getRadarHeadingRadians())*1.9);
	}

	public void onBulletHit(BulletHitEvent e)
	{
    enemy.newHit(e);
	}

  public void onHitByBullet(HitByBulletEvent e)
  {
    enemy.HitMe(e);
    double p = e.getBullet().getPower();
    // Same damage formula as Enemy.newHit, passed on to movement selection.
    double dmg =  4 * p + 2 * Math.max(p - 1,0);
    move.Hit(dmg);
  }

  public void onDeath(DeathEvent event)
  {
    // If onWin already ran this round, the loss is not counted.
    if (!win)
    {
  	  loses++;
      RoundWin(false);
    }
    enemy.Death();
  }

  public void onWin(WinEvent event)
  {
    wins++;
    RoundWin(true);
    enemy.Death();
    win = true;
  }

  private final void RoundWin(boolean w)
  {
    // Counters reset after round index 14 or the final round.
    if (getRoundNum() == 14 || getRoundNum() == getNumRounds() - 1)
		{
    	wins = 0;
  		loses = 0;
		}
    gun.RoundEnd(this,enemy);
    System.out.println("Skipped Turns: "+skippedturns);
  }

  public void onSkippedTurn(SkippedTurnEvent event)
  {
    skippedturns++;
  }
}
