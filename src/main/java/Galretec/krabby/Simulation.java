package Galretec.krabby;

import robocode.AdvancedRobot;
import robocode.util.Utils;

/**
 * This class implements all the Waves flying around and checks if a Bullet hit
 */
class Simulation implements Constants{
	/**
	 * Nine fixed wave slots. A slot is free when flying is false.
	 */
	public MyWave wave[];
	boolean hit[];
	boolean riflehit[][];
	
	public void Step(AdvancedRobot r,Enemy en,double time,Statistics statistics){
		RobotStats e=en.stats[0];
		double radius;
		double ex,ey,d;
		
		for (int n=0;n<MAXWAVES;n++){
			if (wave[n].flying){
				// The wavefront radius grows by v for each tick since firing.
				radius=wave[n].v*(time - wave[n].t);
				// The enemy is moved linearly from its last snapshot to the given time.
				ex=e.getX()+e.getVX()*(time-e.getTime());
				ey=e.getY()+e.getVY()*(time-e.getTime());
				d=Math.sqrt((wave[n].x-ex)*(wave[n].x-ex)+(wave[n].y-ey)*(wave[n].y-ey));
				// Bullets are checked only while the wavefront lies within half the enemy width of
				// its center.
				if ((radius>=d-e.getW()/2) && (radius<=d+e.getW()/2))
					Hit(r,radius,n,en,time);
				// Once the front has passed the far edge, the wave is finished. It counts as one
				// shot, any hit is reported and the slot is freed.
				if (radius>d+e.getW()/2){
					statistics.newShot(wave[n]);
					if (hit[n]){
						statistics.newHit(riflehit[n],1,wave[n],r,en);
					}
					wave[n].flying=false;
					hit[n]=false;
				}
			}
		}	
	}
	
	public void removeAllWaves(){
		for (int x=0;x<MAXWAVES;x++){
			wave[x].flying=false;
		}		
	}
	
	/**
	 * Takes the first free slot and returns its index. When all 9 are flying it returns -1 and no
	 * shot is recorded.
	 */
	public int fire(AdvancedRobot r,Aim aim){
		for (int x=0;x<MAXWAVES;x++){
			if (!wave[x].flying){
				wave[x].newWave(r,aim);
								
				for (int k=0;k<NRIFLES;k++){
					riflehit[x][k]=false;
				}
				hit[x]=false;
				
				return x;
			}		
		}
		System.out.println("Max Waves :(!");
		return -1;
	}
	
	private final void Hit(AdvancedRobot r,double radius,int w,Enemy en,double time){
		RobotStats e=en.stats[0];
		int x;
		// Half the angle the enemy covers when seen from the wave origin at this radius.
		double ad=Math.atan(e.getW()/2/radius);
		// Heading from the wave origin to the enemy. It may differ from the rifles' angles by 2π,
		// so the two are compared modulo 2π.
		double a=3d*Math.PI/2-Math.atan2(wave[w].y-e.getY(),wave[w].x-e.getX());
		
		for (x=0;x<NRIFLES;x++)
			if (wave[w].bullet[x]){
				riflehit[w][x]=Math.abs(Utils.normalRelativeAngle(wave[w].aim[x]-a))<ad;
				hit[w]|=(riflehit[w][x] || hit[w]);
				// A bullet that hits is disabled so it counts only once.
				wave[w].bullet[x]=!riflehit[w][x];
			}
	}

	
    /**
     * Inits the Simulation
     */
	private final void init(){
		wave=new MyWave[MAXWAVES];
		riflehit=new boolean[MAXWAVES][NRIFLES];
		hit=new boolean[MAXWAVES];
	}
	
    Simulation() {
    	init();
    	
		for (int x=0;x<MAXWAVES;x++)
			wave[x]=new MyWave();
	}
}
