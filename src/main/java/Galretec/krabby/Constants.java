package Galretec.krabby;

interface Constants
{
  /**
   * NRIFLES sizes the arrays indexed by rifle number, so changing it must follow Gun's rifle
   * table.
   */
  int  NRIFLES         =        6,
       MAXWAVES        =        9,
       NMOVES          =        2;
  double MINDMG        =      0.1;
  boolean turney       =     true;
  int  NDISTANCES      =        3,
       //rifles (= gun types)
       PUNKTIFORM      =        0,
       EXPONENTIAL     =        1,
       LINEAR          =        2,
       CIRCULAR        =        3,
       RANDOM          =        4;
}
