/*
 * Integer codes 0 to 8 that name the bullet kinds, one constant per kind.
 */
package com.example.towerdemogame.game.role;

public class KindSBullet {
    public final static int ptBullet = 0;
    public final static int autoBullet = 1;
    public final static int jgBullet = 2;
    public final static int hudunbullet = 3;
    public final static int dapaoBullet = 4;
    public final static int MBbullet= 5;
    public final static int SDbullet = 6;
    public final static int BossSDbullet = 7;
    public final static int BossMBbullet = 8;

}
