/*
 * Hero is the player's character, built from the hero chosen in HeroSelectView.selectId. The
 * constructor loads that hero's sprite sheet and places the hero; setPro then picks a stat row
 * into pro, and flushHeroPro derives the combat stats from it. Each frame, moveaction runs
 * moveaction1, which advances the animation and calls attoAttack; attoAttack fires bullets on an
 * attackSpeed timer and, inside a 3000 ms window, fires volleys. Movement comes either from the
 * horizontal joystick through hMove() or from stepping toward a target through hMove(x, y). Skill
 * calls are routed by hero id and skill id to static Skill methods, and useSkill1 also starts a
 * banner that skillEffect draws.
 */
package com.example.towerdemogame.game.role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.otherview.GameShop;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.HeroSelectView;
import com.example.towerdemogame.util.DF.DF;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.rolesprite.BasicSprite;
import com.example.towerdemogame.util.rolesprite.roleSet;
import com.example.towerdemogame.util.rolesprite.rolesprite;
import com.example.towerdemogame.util.skill.Skill;
import com.example.towerdemogame.util.sound.MUAU;
import com.example.towerdemogame.util.sound.MuAuPlayer;

public class Hero extends rolesprite {
    private int positonId = 1;
    /**
     * When 0, moveaction1 plays the attack frames once per shot; any other value loops frames 0 to
     * 3, one step every third call.
     */
    public int attackMetod = 0;
    float hy, hx;//英雄对玩家指定的位置坐标
    /**
     * hMove(float, float) shifts its quadrant tests by w/2; at the initial 0 they compare against
     * the target directly.
     */
    float w = 0;
    float healthhuifu,  magichuifu;
    /**
     * Banner state: startKillEffect sets these three fields and skillEffect reads and shrinks
     * them.
     */
    long skillStarttime;
    int skillSelect;
    float textSize;
    float attackSpeedBilli = 100;  //攻击速度系数
    int actionImg = 4;// 一行动四图
    int actionNum = 1;// 角色总行数
    /**
     * Static and overwritten by every constructor call, so it refers to the most recently built
     * hero.
     */
    public static Hero instance;
    public boolean stop;
    /**
     * Frame counter bumped once per moveaction1; its remainders pace the animation and the volley
     * timing.
     */
    int zhen;
    float jiacheng;
    int heroKind;
    int nowAciton = 0;
    final int attackAction = 0;
    /**
     * True while the one-shot attack frames are playing in mode 0.
     */
    boolean attackAcitonKeep;
    /**
     * Time of the last automatic shot; it starts at 0, so the first attoAttack call fires at once.
     */
    long attackStartTime;

    boolean petattackTime ;
    /**
     * Start of the volley window; at its initial 0 the window lies far in the past.
     */
    double petattKeep;
    int atzhen;
    public Hero(Bitmap bitmap){

        super(bitmap);
        isgood = true;
        // Loads the sheet "hero/hero<selectId>.png", so each selectable id needs its own image.
        role = getToTran800xp("hero/hero"+HeroSelectView.selectId+".png");
        // Splits the sheet into 4 columns and 1 row; a 400×100 sheet gives 100×100 frames.
        roleWidth = role.getWidth() / actionImg;
        roleHeight = role.getHeight() / actionNum;
        imgx=actionImg;imgy=actionNum;

        iu = new ImageUtil(actionImg, actionNum, role);
        r = roleHeight / 2.0F;
        roleRect = new RectF();
        instance = this;
        stop = true;
        islife = true;
        // The hero starts at one tenth of the screen width and half its height, e.g. (192, 540) on
        // 1920×1080.
        rx = MainActivity.width/10;
        ry = MainActivity.height/2;
        // Runs last because it reads selectId and then refreshes health, magic and the other stats
        // from the chosen row.
        setPro();
    }
@Override
 public void flushHeroPro(){




            /***获取主角属性***/
            if (iszhuansheng == 1) {
                // When iszhuansheng is 1, per-level growth doubles and a flat 300 is added; with
                // pro[9]=5 at level 10, liliang gets 100+300 instead of 50.
                liliang = pro[9] * level*2 + eatLiliang + skillliliang + zbliliang + 300;
                zhili = pro[7] * level*2 + eatZhili + skillzhili + zbzhili + 300;
                tizhi = pro[5] * level*2 + eatTizhi + skilltizhi + zbtizhi + 300;
                minjie = pro[6] * level*2 + eatMinjie + skillminjie + zbminjie + 300;
            } else {
                liliang = pro[9] * level + eatLiliang + skillliliang + zbliliang;
                zhili = pro[7] * level + eatZhili + skillzhili + zbzhili;
                tizhi = pro[5] * level + eatTizhi + skilltizhi + zbtizhi;
                minjie = pro[6] * level + eatMinjie + skillminjie + zbminjie;
            }
         health = pro[0] + tizhi * 20+ skillhealth +zbhealth;
            magic = pro[1] + zhili * 10 + skillmagic +zbmaiic;
            speed = (float) 3 / 2 * pro[2] + minjie / (1000 + minjie) * pro[2] + skillspeed + zbspeed;
            gongji = pro[3] + liliang + skillgongji+zbgongji;
            defence = pro[4] + tizhi/5+ skilldefence+zbdefence;
        attackSpeed = pro[8] * (1-(minjie+zbgongsu*10)/(minjie+attackSpeedBilli+zbgongsu*10)) + 0 -skillgongsu/(zbgongsu+100)/10;
        // While the summed bonuses stay under 500, the delay is pro[8]·100/sum; at 500 or more it
        // is fixed at one fifth of pro[8]. For example, pro[8]=1 with minjie 100 and no other
        // bonuses gives 100/200 = 0.5 seconds between shots.
        if(minjie+zbgongsu+attackSpeedBilli+skillgongsu<500){
            attackSpeed = pro[8] * ((attackSpeedBilli)/(minjie+zbgongsu+attackSpeedBilli+skillgongsu));
        }else{
            attackSpeed = pro[8] * ((attackSpeedBilli)/500);
        }
        baolv = skillbaolv + zbbaolv;
        beishu = skillbeishu + zbbeishu;
        yunjilv = skillyunjilv + zbyunjilv;
        yunjitime = skillyunjitime + zbyunjitime;
        shanbilv = skillshanbilv + zbshanbilv;
        qieBlood = skillqieblood + zbqieblood;
            // Every refresh refills blood and moli to the new maximums.
            blood = health;
            moli = magic;
            renkou = level / 10 + 10;
            // Caps: yunjilv at most 25, yunjitime at most 3000 and speed at most twice the base
            // pro[2].
            if (yunjilv > 25) {
                yunjilv = 25;
            }
            if (yunjitime > 3000) {
                yunjitime = 3000;
            }
            if (speed > pro[2] * 2) {
                speed = pro[2] * 2;
            }
            // Runs after the caps, so the fixed values it sets for hero 2 replace the summed
            // baolv, beishu and yunji values.
            setKindOfPro();
        }
    /**
     * 设置英雄属性（初始化英雄属性
     */


    public void setPro() {

        // Ids 0 to 4 each pick their roleSet row; any other id leaves pro as it was.
        switch (HeroSelectView.selectId) {
            case 0: pro= roleSet.hero0;
                bloodHF  = (int) (health/100);
                System.out.println("h"+bloodHF);
                break;

            case 1:pro= roleSet.hero1;

                break;
            case 2:pro= roleSet.hero2;
                break;
            case 3:pro= roleSet.hero3;


                break;
            case 4:pro= roleSet.hero4;
                break;

        }
        // Index layout of pro: 0 health, 1 magic, 2 speed, 3 gongji, 4 defence, 5 tizhi, 6 minjie,
        // 7 zhili, 8 attackSpeed, 9 liliang, 10 gongjifanwei, 11 jiacheng.
        health = pro[0];
        magic = pro[1];
        speed = pro[2];
        gongji = pro[3];
        defence = pro[4];
        tizhi = pro[5];
        minjie = pro[6];
        zhili = pro[7];
        attackSpeed = pro[8];
        liliang = pro[9];
        gongjifanwei = pro[10];
        jiacheng = pro[11];
        flushHeroPro();
        // These lines follow flushHeroPro, so blood and moli start full and defence and phyDefence
        // end at 0 whatever the refresh computed.
        blood = health;
        moli = magic;
        defence = 0;
        phyDefence =0;
}
    private void setKindOfPro(){
        // Per-hero extras: hero 1 gets knockback values and hero 2 gets fixed crit and yunji
        // values; ids 3 and 4 keep the summed stats.
        switch (HeroSelectView.selectId){
            case 0:pro= roleSet.hero0;
                bloodHF  = (int) (health/100);
                System.out.println("h"+bloodHF);
                break;
                case 1:
                jitui = FontSize.setSize(20);
               jituilv = 10;
                break;
            case 2:
                beishu = 10;
                baolv = 10;
                yjskill = true;
                yunjilv = 10;
                yunjitime = 2000;
                break;
        }
    }
    // 横屏摇杆移动
    public void mSpeed(float speedx, float speedy) {

            // Adds the step without bounds checks; hMove(float, float) supplies the per-axis
            // amounts.
            rx += speedx ;
            ry += speedy ;
    }



    @Override
    public void moveaction() {
        moveaction1();
    }

    // 英雄攻击动作
    public void startAttack() {
        if (islife) {
            attackAcitonKeep = true;
            bitIndex = nowAciton * actionImg + 0;
            Bullet1 bullet = new Bullet1(this, HeroSelectView.selectId,true);
                DF.bulletArrayKind1.add(bullet);
            MuAuPlayer.muaup.aupStart(MUAU.a2);

        }
    }

    // 英雄移动动作
    public void moveaction1() {
        zhen++;
        if (attackMetod == 0) {
            if (attackAcitonKeep)
                if (attackAcitonKeep) {
                    // In mode 0 an attack frame advances every second call, so the 4 frames take 8
                    // calls before the flag clears.
                    if (zhen % 2 == 0) {
                        bitIndex++;
                    }
                    if (bitIndex >= nowAciton * actionImg + actionImg) {
                        attackAcitonKeep = false;
                    }
                }
            // The auto-attack timer is checked on every call, whether or not an animation is
            // playing.
            attoAttack();
        } else {
            if (zhen % 3 == 0) {
                bitIndex++;
            }
            if (bitIndex >= 4)
                bitIndex = 0;
            attoAttack();
        }
        // Keeps bitIndex inside the current row; with nowAciton 0 it stays in 0 to 3.
        if (bitIndex >= nowAciton * actionImg + actionImg)
            bitIndex = nowAciton * actionImg;// 动作重置
    }
 public void useZbSkill(){

     for(int i = 0;i<MainActivity.or.zbSkill.length;i++){
         // The roll (int)(random·99) lies in 0 to 98, so a slot with level 0 fires about 1 time in
         // 99 and a level of 98 or more always fires.
         if(MainActivity.or.zbSkill[i]>0&&MainActivity.or.zbskillLevel[i]>=(int) (Math.random() * (99) + 0)){
             // addProNum holds the triggering slot's level while zbSkill runs.
             addProNum = MainActivity.or.zbskillLevel[i];
             zbSkill(MainActivity.or.zbSkill[i]);
         }
     }
 }
    public void zbSkill(int zbSkill){
        // Ids 1, 2, 3 and 9 act on the sprite that distanceSprite returns, the others on the whole
        // sprite list or on the hero; unknown ids do nothing.
        switch(zbSkill){
            case 1:
                Skill.zbSkill1(this,distanceSprite(DF.spriteArray));
                break;
            case 2:
                Skill.zbSkill2(this,distanceSprite(DF.spriteArray));
                break;
            case 3:
                Skill.zbSkill3(this,distanceSprite(DF.spriteArray));
                break;
            case 4:
                Skill.zbSkill4(this,DF.spriteArray);
                break;
            case 5:
                Skill.skill5(this);
                break;
            case 6:
                Skill.zbSkill6(this,DF.spriteArray);
                break;
            case 7:
                Skill.zbSkill7(this,DF.spriteArray);
                break;
            case 8:
                Skill.zbSkill8(this,DF.spriteArray);
                break;
            case 9:
                Skill.zbSkill9(this,distanceSprite(DF.spriteArray));
                break;
            case 10:
                Skill.zbSkill10(this,DF.spriteArray);
                break;
            case 11:
                Skill.zbSkill11(this);
                break;
            case 12:
                Skill.zbSkill12(this);
                break;
        }
    }
 /**
  * Consumable skill. Each use lowers the stored count "0skilllevelN" by 1, where N=skillId+1, then
  * refreshes the stats and the skill bar.
  */
 public void useSkill1(int skillId) {
     if(islife){
         // Shows the banner for shop item skillId+1.
         startKillEffect(skillId);
         // Restarts the attack animation from the first frame of the current row.
         attackAcitonKeep = true;
         bitIndex = nowAciton * actionImg + 0;// 保证是攻击动作
         switch (skillId) {
             case 0:
                 blood = health;
                 if(blood >health){
                     blood= health;
                 }
                 MuAuPlayer.muaup.aupStart(MUAU.a3);
               MainActivity.or.writeMemory("0skilllevel1", MainActivity.or.getNumber("0skilllevel1")-1);
                 break;
             case 1:
                 Skill.huaban(this, DF.spriteArray);
                 MainActivity.or.writeMemory("0skilllevel2", MainActivity.or.getNumber("0skilllevel2")-1);
                 break;
             case 2:
                 Skill.yunshi(this,DF.spriteArray);
                 MainActivity.or.writeMemory("0skilllevel3", MainActivity.or.getNumber("0skilllevel3")-1);
                 break;
             case 3:
                 Skill.shuye(this,DF.spriteArray);
                 MainActivity.or.writeMemory("0skilllevel4", MainActivity.or.getNumber("0skilllevel4")-1);
                 break;
         }
         // Refreshes after the stored count changes so the stats and skill bar show the new value.
         MainActivity.or.flushPro();
         HeroProView.flushGameSkill();
     }
 }
    @Override
    public void useSkill(int skillId) {
        if(islife){
            // Routed first by hero and then by skill; hero 2 has no entries, hero 1 only skill 1
            // and hero 4 only skill 4.
            switch (HeroSelectView.selectId){
                case 0:
              switch (skillId) {
                case 1:
                    Skill.skill1(this,distanceSprite(DF.spriteArray));
                    break;
                case 2:
                    Skill.skill2(this,distanceSprite(DF.spriteArray));
                    break;
                case 3:
                    Skill.skill3(this,distanceSprite(DF.spriteArray));
                    break;
                case 4:
                    Skill.skill4(this,DF.spriteArray);
                    break;
            }
            break;
                case 1:
            switch (skillId) {
                case 1:
                    Skill.skill5(this);
                    break;
            }
            break;
                case 3:
                    switch (skillId) {
                        case 1:
                            Skill.skill13(this,DF.spriteArray);
                            break;
                        case 2:
                            Skill.huaban(this,DF.spriteArray);
                            break;
                        case 3:
                            Skill.yunshi(this,DF.spriteArray);
                            break;
                        case 4:
                            Skill.skill16(this,distanceSprite(DF.spriteArray));
                            break;
                    }
                    break;
                case 4:
                    switch (skillId) {
                        case 4:
                            Skill.skill20(this,DF.spriteArray);
                            break;
                    }
                    break;
            }
        }
    }

    public void attoAttack() {
        if(islife){

            // attackSpeed is in seconds; at 0.5 a shot fires at most every 500 ms.
            if (System.currentTimeMillis() - attackStartTime >= attackSpeed * 1000) {
                startAttack();
                attackStartTime = System.currentTimeMillis();
            }
            // The volley runs only within 3000 ms of petattKeep.
            if(System.currentTimeMillis()-petattKeep<=3000){
                petattackTime =true;
            }else{
                petattackTime = false;
            }
            if(petattackTime){
                atzhen++;
                // The volley is paced by zhen: every fourth frame, 12 bullets are spread down the
                // left edge, at y = 0, 100, …, 1100 for a height of 1200.
                if(zhen%4 ==0){
                    for(int i=0;i<12;i++){
                        petattack(MainActivity.height*i/12);
                    }
                }
            }
        }
    }
    public void petattack(float y){
        // Always a kind-3 bullet, whatever hero is selected, with its position overridden after
        // construction.
        Bullet1 bullet = new Bullet1(this, 3,true);
        bullet.y = y;
        bullet.x = FontSize.setSize(1);
        DF.bulletArrayKind1.add(bullet);
    }
 public void attack(rolesprite entity){
     // The entity argument is not read; the bullet is built from the hero alone, then equipment
     // skills are rolled.
     Bullet1 bullet = new Bullet1(this, HeroSelectView.selectId,true);
         DF.bulletArrayKind1.add(bullet);
     useZbSkill();
 }
    public void hMove() {
        if(islife) {
            // On screens wider than 800 the joystick step is scaled by 800/width, keeping movement
            // proportional to screen size.
            if(MainActivity.width>800){

                rx += MainActivity.hMoveX() * 5*800/MainActivity.width;
            } else{

                rx += MainActivity.hMoveX() * 5;
            }
            // Only rx is clamped, to the range 0 to width.
            if (rx < 0)
                rx = 0;
            if (rx > MainActivity.width)
                rx = MainActivity.width;
        }
    }

    // 英雄移动到指定位置
    public void hMove(float xA, float yA) {
        if (islife) {
            float aimX = xA ;
            float aimY = yA ;
            // Arrives when within nowSpeed of the target on both axes; it then snaps exactly onto
            // the target and sets stop.
            if (rx - nowSpeed <= aimX && rx + nowSpeed >= aimX && ry - nowSpeed <= aimY
                    && ry + nowSpeed >= aimY) {

                rx = aimX;
                ry = aimY;

                stop = true;

            } else {

                // dt is the ratio of the x gap to the y gap; a zero y gap makes it infinite, which
                // takes the dt > 1 branch.
                double dtx = Math.abs(getX() - aimX);
                double dty = Math.abs(getY() - aimY);
                double dt = Math.abs(dtx / dty);
                // The dominant axis moves a full nowSpeed and the other axis is scaled by the gap
                // ratio, so the step points at the target. With gaps of 30 and 10 and nowSpeed 6,
                // the steps are 6 and 2. The first matching quadrant wins when a coordinate lies
                // on a boundary.
                if (getX() >= w / 2 + aimX && getY() >= w / 2 + aimY) {
                    if (dt > 1) {
                        mSpeed(-nowSpeed, -(float) (nowSpeed / dtx * dty));
                        dir = 2;// moveaction 方向(左)
                    } else {

                        mSpeed(-(float) (nowSpeed / dty * dtx), -nowSpeed);
                        dir = 0;// moveaction 方向(上)
                    }

                } else if (getX() <= w / 2 + aimX && getY() >= w / 2 + aimY) // 第四象限
                {
                    if (dt > 1) {

                        mSpeed(nowSpeed, -(float) (nowSpeed / dtx * dty));
                        // dir 3 marks rightward movement, 2 leftward, 0 up and 1 down.
                        dir = 3;
                    } else {
                        mSpeed( (float) (nowSpeed / dty * dtx), -nowSpeed);
                        dir = 0; // moveaction 方向(上)
                    }

                } else if (getX() <= w / 2 + aimX && getY() <= w / 2 + aimY) // 第三象限
                {
                    if (dt > 1) {
                        dir = 3;
                        mSpeed(nowSpeed, (float) (nowSpeed / dtx * dty));
                    } else {
                        mSpeed((float) (nowSpeed / dty * dtx), nowSpeed);
                        dir = 1;// moveaction 方向(下)
                    }

                } else if (getX() >= w / 2 + aimX && getY() <= w / 2 + aimY) // 第二象限
                {
                    if (dt > 1) {

                        mSpeed(-nowSpeed, (float) (nowSpeed / dtx * dty));
                        dir = 2;
                    } else {

                        mSpeed(-(float) (nowSpeed / dty * dtx), nowSpeed);
                        dir = 1;// moveaction 方向(下)
                    }

                }
            }
        }
    }


    public float getHx() {
        return hx;
    }

    public void setHx(float hx) {
        this.hx = hx;
    }
@Override
public float distance(BasicSprite enemy){
    // Straight-line distance between the two sprites' getX/getY positions.
    float juli = (float) Math.sqrt((getX()-enemy.getX())*(getX()-enemy.getX())+(getY()-enemy.getY())*(getY()-enemy.getY()));
    return juli;

}
    public void setMove(float hx1) {
        // Sets hx and moves the hero to that x at once, without stepping.
        this.hx = hx1;
       rx = hx1;
    }

    public float getHy() {
        return hy;
    }

    public void setHy(float hy) {
        this.hy = hy;
    }
    public void startKillEffect(int skillselect){
        // Stores skillId+1 because the banner text comes from GameShop.shopName, so skill 0 shows
        // shopName[1]; the text starts as tall as the screen.
        this.skillSelect = skillselect+1;
        skillStarttime = System.currentTimeMillis();
        textSize = MainActivity.height;
    }
    @Override
    public void skillEffect(Canvas canvas,Paint paint) {
        // Shown for 2000 ms; each draw call shrinks the text by setSize(8), down to a floor of
        // setSize(10), centred on the screen.
        if (System.currentTimeMillis() - skillStarttime <= 2000) {
            textSize-=FontSize.setSize(8);
            if(textSize<FontSize.setSize(10)){
                textSize = FontSize.setSize(10);
            }
            // 绘制官方提示
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
            paint.setColor(Color.WHITE);
            canvas.drawText(GameShop.shopName[skillSelect], MainActivity.width / 2, MainActivity.height / 2, paint);
        }
    }
}
