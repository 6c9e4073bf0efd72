package Galretec.krabby;

import robocode.AdvancedRobot;

class Statistics implements Constants {
	int nconditions;
	Condition condition[];
	/**
	 * Indexed as [gun 0..5][condition]. Each distance band keeps its own chance per gun.
	 */
	HitChance hitchance[][];

	int currentgun;
	
	/**
	 * adds a shot to the statistics
	 */
	public void newShot(MyWave w){
		for (int i=0;i<nconditions;i++){
			if (condition[i].isTrue(w)){
				
				for (int x=0;x<NRIFLES;x++){
					// Every gun gets a shot, because each wave simulates all six bullets at once, and a new
					// chance, so that a miss lowers it.
					hitchance[x][i].shots++;
					hitchance[x][i].newChance();
				}
				
			}
		}
	}
	
	/**
	 * adds a hit to the statistics
	 */
	public void newHit(boolean riflehit[],double damage,MyWave w,AdvancedRobot r,Enemy e){
		for (int i=0;i<nconditions;i++){
			if (condition[i].isTrue(w)){

				for (int x=0;x<NRIFLES;x++){
					if (riflehit[x]){
						hitchance[x][i].hits++;
					}
					// Every gun gets a new chance, as each wave was a shot for all of them.
					hitchance[x][i].newChance();
				}
			}
		}
		getAim(r,e);
	}
	
	/**
	 * Get's the best rifle depending on the Conditions and the hitchances
	 */
	private final void getAim(AdvancedRobot r,Enemy e){
		double best=0;
		int bestgun=0;
		String string=new String();
		
		// Chooses the gun with the highest chance in the conditions that apply now. Ties keep the
		// lower index, and if no chance is above 0 the result is gun 0.
		for (int j=0;j<nconditions;j++){
			if (condition[j].isTrue(r,e)){
				for (int x=0;x<NRIFLES;x++){

					double current=hitchance[x][j].chance;
					string="";
					// The bar has ceil(current) marks, so 2.3 prints three '#'.
					for (int i=0;i<current;i++)
						string+='#';
					string+=" "+current;
					System.out.println(string);
					
					if (current>best){
						best=current;
						bestgun=x;
					}						
				}
			}
		}
		System.out.println("best Gun: "+bestgun);
		currentgun=bestgun;
	}
	
	/**
	 * Returns the best Gun calculated by the method getAim();
	 */
	public int getBestAim(AdvancedRobot r,Enemy e){
		return currentgun;
	}
	
	public void printStats(){
		for (int i=0;i<nconditions;i++){
			System.out.println("Condition "+i+":");
			for (int x=0;x<NRIFLES;x++){
				HitChance h=hitchance[x][i];
				System.out.println("Gun "+x+" h:"+h.hits+" shots:"+h.shots+" chance:"+h.chance);
			}
		}
	}
	
    /**
     * Inits the Statistics
     */
	private final void init(){
		nconditions=NDISTANCES;
		currentgun=0;
	}
	
    Statistics() {
    	init();
    	
    	condition=new Condition[nconditions];
    	hitchance=new HitChance[NRIFLES][nconditions];
		for (int j=0;j<nconditions;j++){
			for (int i=0;i<NRIFLES;i++){
				hitchance[i][j]=new HitChance();
			}
		}
		// Distance bands are 0-150, 150-450 and 450 or more.
		condition[0]=new ConDistance(0,150);
		condition[1]=new ConDistance(150,450);
		condition[2]=new ConDistance(450,9999999);		
	}
}
