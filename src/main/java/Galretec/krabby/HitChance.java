/*
 * chance is hits as a percentage of shots, and 0 with no shots; 3 hits in 12 shots gives 25.
 */
package Galretec.krabby;

class HitChance
{
  double hits,shots,dmg;
  double chance;

  double newChance()
  {
    if (shots > 0)
      chance = hits / (shots / 100);
    else
      chance = 0;
    System.out.println("h:"+hits+" shots:"+shots);
    return chance;
  }
}
