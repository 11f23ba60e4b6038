/*
 * Turns hero, pet and equipment skills into effects on rolesprite objects. Attack skills compute a
 * damage number from the caster's stats, usually scaled by a skill level, and pass it to
 * wasAttack. That goes either to one target or to each living member of an enemy list that is on
 * the other side. Buff skills instead write skill bonus fields on the caster, and some skills also
 * set slow, stun or position fields on targets, start an effect animation, or play a sound through
 * the shared MuAuPlayer. The static CD and CDN arrays hold per-skill cooldown lengths and cast
 * times in milliseconds for callers to read and update; no method here touches them.
 */
package com.example.towerdemogame.util.skill;

import com.example.towerdemogame.util.rolesprite.rolesprite;
import com.example.towerdemogame.util.sound.MUAU;
import com.example.towerdemogame.util.sound.MuAuPlayer;

import java.util.List;

/**
 * Every member is static and nothing is returned: each method either calls wasAttack or writes
 * fields on the sprites it is given, so the result of a cast lives entirely in those sprite
 * fields.
 */
public class Skill extends BaseSkill{
    //主角技能介绍
    public static String[] heroSkillJIeshao = {
            "","","","","","","","","","","","","","","","","","","","",
    };
    //宠物技能介绍
    public static String[] petSkillJIeshao = {
            "","","","","","","","","","","","","","","","","","","","",
    };

//技能需要冷却时间（毫秒）
    public static int [] CD={10000,10000,10000,30000,30000,0,0,0,0,0,
            0,0,15000,20000,25000,100000,
            0,0,0,30000,99000,99000,99000,0};
    //技能冷却时间起始（技能释放时刻）（毫秒）
    public static int [] CDN = new int[24];


    //技能1 物理攻击力加成技能
    public static void skill1(rolesprite roleSelective,rolesprite roleB) {
        // The multiplier is level plus 2, so even level 0 doubles strength; for example, liliang
        // 50 at level 3 gives 50 × 5 = 250 damage.
        float gongjiToatl = roleSelective.liliang * (roleSelective.skilllevel1 +2);
        roleB.wasAttack(roleSelective,gongjiToatl,1);
    }
    // skill2 敏捷伤害
    public static void skill2(rolesprite roleSelective,rolesprite roleB) {
        // This has the same shape as skill1 but scales agility by skilllevel2; for example, minjie
        // 40 at level 1 gives 120.
        float gongjiToatl = roleSelective.minjie * (roleSelective.skilllevel2+2);
        roleB.wasAttack(roleSelective,gongjiToatl,1);
    }
    //skill3 法术攻击力加成技能
    public static void skill3(rolesprite roleSelective,rolesprite roleB) {
        // This has the same shape as skill1 but scales intelligence by skilllevel3.
        float gongjiToatl = roleSelective.zhili * (roleSelective.skilllevel3+2);
        roleB.wasAttack(roleSelective,gongjiToatl,1);
    }

    //skill4 全体攻击
    public static void skill4(rolesprite roleSelective,List<rolesprite> enemy) {
        // The loop indexes the list directly, so an empty list does nothing and no damage is
        // dealt.
        for (int i = 0; i < enemy.size(); i++) {
            // Dead entries are skipped before the side check, so corpses never receive wasAttack.
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                // Targets are chosen by comparing isgood flags, not by list membership, so allies
                // that happen to be in the list are left alone.
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = (roleSelective.liliang + roleSelective.minjie + roleSelective.zhili) * (roleSelective.skilllevel4+2);
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                }
            }
        }
    }
    //skill5 免疫攻击（免疫次数为技能等级+3）
    public static void skill5(rolesprite roleSelective) {
            // The count is read from skilllevel1 and overwrites any remaining immunity count; for
            // example, level 2 gives 5 blocked hits.
            roleSelective.mianYiDamageCiShu = roleSelective.skilllevel1+3;
    }
    //skill6   提高防御和血量
    public static void skill6(rolesprite roleSelective) {//物理防御
        // The cast applies to tizhi alone, so the division by 10 truncates before multiplying; for
        // example, tizhi 57 at level 2 gives 5 × 2 = 10 defence.
        roleSelective.skilldefence = (int) roleSelective.tizhi / 10*(roleSelective.skilllevel2 /2+1);
        // This overwrites skillhealth, which skill8 and skill9 also assign; for example, tizhi 57
        // at level 3 gives 57 × 11 = 627.
        roleSelective.skillhealth = (int) roleSelective.tizhi * (roleSelective.skilllevel2*2+5);
    }
    //skill7 加闪避
    public static void skill7(rolesprite roleSelective) {
        // For example, level 3 gives a dodge bonus of 14.
        roleSelective.skillshanbilv = roleSelective.skilllevel3*2+8;
    }
    //skill8  提升属性百分比
    public static void skill8(rolesprite roleSelective) {
        // Here the (int) cast truncates tizhi/5 before scaling, whereas the next three lines
        // divide by 5.0f and truncate only at the end; for example, 12 at level 3 gives 2 × 3 / 2
        // = 3 here, and 12 / 5.0 × 3 / 2 = 3.6, which becomes 3, below.
        roleSelective.skilltizhi =  (int) roleSelective.tizhi / 5*roleSelective.skilllevel4/2;
        roleSelective.skillliliang =  (int) (roleSelective.liliang / 5.0f*roleSelective.skilllevel4/2.0f);
        roleSelective.skillminjie =  (int) (roleSelective.minjie / 5.0f*roleSelective.skilllevel4/2.0f);
        roleSelective.skillzhili =  (int) (roleSelective.zhili / 5.0f*roleSelective.skilllevel4/2.0f);
        // The defence and health bonuses replace what skill6 wrote into the same fields, so
        // whichever of the two runs last wins.
        roleSelective.skilldefence =  (int) roleSelective.phyDefence / 5*roleSelective.skilllevel4/2;
        roleSelective.skillhealth =  (int) roleSelective.health / 5*roleSelective.skilllevel4/2;
    }

    //主角被动
    //skill1 增加生命值
    public static void skill9(rolesprite roleSelective) {
        // The health bonus is driven by strength rather than constitution; for example, liliang 40
        // at level 2 gives 40 × 9 = 360.
        roleSelective.skillhealth = (int) roleSelective.liliang * (roleSelective.skilllevel1*2+5);
    }

    //skill2 邪恶灵魂 额外伤害
    public static void skill10(rolesprite roleSelective) {
        // The bonus is float and is not truncated; for example, minjie 50 at level 3 gives 15.0.
        roleSelective.ewaiDamage = (roleSelective.minjie/10.0f)*roleSelective.skilllevel2;
    }

    //skill3 增加暴击率而且增加暴击伤害
    public static void skill11(rolesprite roleSelective) {
        // The rate is fixed at 15 and only the multiplier grows with level, so level 0 still gives
        // a multiplier of 5.
        roleSelective.skillbaolv=15;
        roleSelective.skillbeishu=(roleSelective.skilllevel3+5);
    }
    //skill4 晕击：攻击时有概率晕眩目标
    public static void skill12(rolesprite roleSelective) {
        // The flag and the chance are set together, so the stun chance is only applied once
        // yjskill is true.
        roleSelective.yjskill=true;
        roleSelective.skillyunjilv = 10;
        // Duration grows by 100 per level from 1000; for example, level 4 gives 1400.
        roleSelective.skillyunjitime=(roleSelective.skilllevel4*100+1000);
    }
    //skill13 主角大招：全体攻击并减速
    public static void skill13(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = roleSelective.gongji * (roleSelective.skilllevel1*2+5);
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                    // These four fields form one slow state: a 70 percent value, a 5000 ms length
                    // and a start time. Any slow already on the target is overwritten, so
                    // recasting restarts the clock.
                    re.wasMagicJiansu=true;
                    re.jiansubaifenbi=70;
                    re.magicjiansuTime=5*1000;
                    re.magicjiansuStartTime=System.currentTimeMillis();
                }
            }
        }
    }

   //Skill1 树夜 全体攻击，并把目标拉到施法者的高度
    public static void shuye(rolesprite roleSelective,List<rolesprite> enemy) {
        // The per-target step runs only inside the loop, but the animation and the sound after it
        // play once per cast, even when no enemy was hit.
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = roleSelective.gongji * (roleSelective.skilllevel2*1+4);
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                    // This aligns vertical centres. For example, a caster at ry 100 with height 80
                    // has its centre at 140, so a target of height 40 is moved to ry 120.
                    re.ry = roleSelective.ry+roleSelective.roleHeight/2.0f-re.roleHeight/2.0f;
                }
            }
        }
        roleSelective.startShueyeEffect();//执行状态动画
        MuAuPlayer.muaup.aupStart(MUAU.a5);
    }
    //Skill2 花瓣雨 全体攻击并减速
    public static void huaban(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = roleSelective.gongji * (roleSelective.skilllevel2*1+2);
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                    // The slow here goes through jiansu with 50 and 7000 rather than writing the
                    // slow fields inline as skill13 does.
                    jiansu(roleSelective,re,50,7000);
                }
            }
        }
        roleSelective.starthuabanEffect();//执行状态动画
        MuAuPlayer.muaup.aupStart(MUAU.a5);
    }
    //Skill3 陨石 全体攻击并击退目标
    public static void yunshi(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = roleSelective.gongji * (roleSelective.skilllevel3*2+3);
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                    // Knockback moves the target a fixed 200 along rx after the hit, whatever its
                    // level or the damage.
                    re.rx+=200;
                }
            }
        }
        MuAuPlayer.muaup.aupStart(MUAU.a4);
        // The three methods yunshi, bingdong and leidian share startYunshiEffect and differ only
        // in the argument passed (0, 1 or 3) and in their damage multipliers.
        roleSelective.startYunshiEffect(0);
    }
    //Skill4 冰冻 全体攻击
    public static void bingdong(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = roleSelective.gongji * (roleSelective.skilllevel3*2+3);
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                }
            }
        }
        MuAuPlayer.muaup.aupStart(MUAU.a4);
        roleSelective.startYunshiEffect(1);
    }
    //Skill5 雷电 全体攻击
    public static void leidian(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = roleSelective.gongji * (roleSelective.skilllevel3*2+8);
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                }
            }
        }
        MuAuPlayer.muaup.aupStart(MUAU.a4);
        roleSelective.startYunshiEffect(3);
    }
    //Skill6 斩杀：额外造成目标当前血量三分之一的伤害
    public static void skill16(rolesprite roleSelective,rolesprite roleB) {
        // blood is read before wasAttack, so the extra third comes from pre-hit blood; for
        // example, stats summing 60 at level 0 against 300 blood give 600 + 100 = 700.
        float gongjiToatl = (roleSelective.liliang+roleSelective.minjie+roleSelective.zhili)*(roleSelective.skilllevel4+10)+roleB.blood/3.0f;
        roleB.wasAttack(roleSelective,gongjiToatl,1);
        // The effect animation is started on the target, not on the caster.
        roleB.startLeiDianEffect();
    }
    //Skill7 提高暴击率和暴击倍数
    public static void skill17(rolesprite roleSelective) {
        // This writes the same two fields as skill11 with a higher fixed rate, so the later of the
        // two casts wins.
        roleSelective.skillbaolv=20;
        roleSelective.skillbeishu=(roleSelective.skilllevel1+9);
    }
    //Skill8 晕击：攻击时有概率晕眩目标
    public static void skill18(rolesprite roleSelective) {
        roleSelective.yjskill=true;
        roleSelective.skillyunjilv = 15;
        // For example, level 2 gives 1700, with a fixed chance of 15.
        roleSelective.skillyunjitime=(roleSelective.skilllevel2*100+1500);
    }
    //Skill9 提高攻击力
    public static void skill19(rolesprite roleSelective) {
        // The result is gongji × (1 + level / 5); for example, gongji 100 at level 3 gives 160,
        // and level 5 doubles it.
        roleSelective.skillgongji=(int) (roleSelective.gongji+roleSelective.gongji*roleSelective.skilllevel3/5.0f);
    }
    //Skill10 全体攻击并晕眩目标5秒
    public static void skill20(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = (roleSelective.liliang+roleSelective.minjie+roleSelective.zhili)*roleSelective.skilllevel4*5.0f;
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                    // The stun is recorded as a flag, a start time of now, and a length of 5000
                    // ms, overwriting any current stun.
                    re.wasYunxuan=true;
                    re.yunXuanStartTime=System.currentTimeMillis();
                    re.wasyunjitime =5*1000;
                    re.wasYunxuan =true;
                }
            }
        }
    }

    //宠物2
    //skill4 全体攻击并晕眩目标3秒，偏力量
    public static void pet2skill4(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = (roleSelective.liliang * 3.0f+roleSelective.liliang*roleSelective.skilllevel4*3.0f/5.0f);
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                    re.yunXuanStartTime=System.currentTimeMillis();
                    re.wasyunjitime =3*1000;
                    re.wasYunxuan=true;
                }
            }
        }
    }


    //宠物3
    //skill4 全体攻击并晕眩目标5秒，偏敏捷
    public static void pet3skill4(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = (roleSelective.minjie*5.0f+roleSelective.minjie*roleSelective.skilllevel4);
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                    re.yunXuanStartTime=System.currentTimeMillis();
                    re.wasyunjitime =5*1000;
                    re.wasYunxuan=true;
                }
            }
        }

    }

    //宠物4
    //skill4 造成目标当前血量一半的伤害并减速
    public static void pet4skill4(rolesprite roleSelective,rolesprite roleB) {
        // Damage is half of the target's current blood, read before the hit, so it shrinks as the
        // target weakens and ignores every caster stat.
        float gongjiToatl = (roleB.blood/2.0f);
        roleB.wasAttack(roleSelective,gongjiToatl,1);
        // The slow matches skill13's 70 percent value but runs for 8000 ms.
        roleB.wasMagicJiansu=true;
        roleB.jiansubaifenbi=70;
        roleB.magicjiansuTime=8*1000;
        roleB.magicjiansuStartTime=System.currentTimeMillis();
    }


    //宠物5
    //skill4
    public static void pet5skill4(rolesprite roleSelective) {
        // This only raises the sxkb flag; whatever it enables is read elsewhere. zbSkill12 sets
        // the same flag.
        roleSelective.sxkb=true;
    }


    //装备技能
    //技能1 两倍力量伤害
    public static void zbSkill1(rolesprite roleSelective,rolesprite roleB) {
        // Equipment skills take no skill level, so their damage depends only on the caster's
        // current stats.
        float gongjiToatl = roleSelective.liliang * 2.0f;
        roleB.wasAttack(roleSelective,gongjiToatl,1);
    }

    //技能2 两倍敏捷伤害
    public static void zbSkill2(rolesprite roleSelective,rolesprite roleB) {
        float gongjiToatl = roleSelective.minjie * 2.0f;
        roleB.wasAttack(roleSelective,gongjiToatl,1);
    }

    //技能3 两倍智力伤害
    public static void zbSkill3(rolesprite roleSelective,rolesprite roleB) {
        float gongjiToatl = roleSelective.zhili * 2.0f;
        roleB.wasAttack(roleSelective,gongjiToatl,1);
    }

    //技能4 全体攻击
    public static void zbSkill4(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = (roleSelective.liliang + roleSelective.minjie + roleSelective.zhili) * 2.0f;
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                }
            }
        }
    }
    //技能5 免疫三次
    public static void zbSkill5(rolesprite roleSelective) {
        // This overwrites the count rather than adding to it, so three blocked hits remain after a
        // cast.
        roleSelective.mianYiDamageCiShu =3;
    }

    //Skill6 全体攻击并减速
    public static void zbSkill6(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = roleSelective.zhili * 5.0f;
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                    re.wasMagicJiansu=true;
                    re.jiansubaifenbi=70;
                    re.magicjiansuTime=5*1000;
                    re.magicjiansuStartTime=System.currentTimeMillis();
                }
            }
        }
    }
    //Skill7 全体攻击
    public static void zbSkill7(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = (roleSelective.zhili * 3.0f);
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                }
            }
        }
    }
    //Skill8 全体攻击
    public static void zbSkill8(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = (roleSelective.zhili*4.0f);
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                }
            }
        }
    }
    //Skill9 斩杀
    public static void zbSkill9(rolesprite roleSelective,rolesprite roleB) {
        // This is skill16 with a fixed ×10 in place of the level term and no effect animation.
        float gongjiToatl = (roleSelective.liliang+roleSelective.minjie+roleSelective.zhili)*10.0f+roleB.blood/3.0f;
        roleB.wasAttack(roleSelective,gongjiToatl,1);
    }
    //Skill10 全体攻击并晕眩目标
    public static void zbSkill10(rolesprite roleSelective,List<rolesprite> enemy) {
        for (int i = 0; i < enemy.size(); i++) {
            if (enemy.get(i).islife) {
                rolesprite re = enemy.get(i);
                if (roleSelective.isgood != re.isgood) {//执行方是否是敌人
                    //在这中间执行技能
                    float gongjiToatl = (roleSelective.liliang+ roleSelective.minjie+ roleSelective.zhili);
                    re.wasAttack(roleSelective, gongjiToatl, 1);
                    re.wasYunxuan = true;
                    re.yunXuanStartTime=System.currentTimeMillis();
                    re.wasyunjitime =5*1000;
                    re.wasYunxuan =true;
                }
            }
        }
    }
    //Skill11 恢复血量，不超过上限
    public static void zbSkill11(rolesprite roleSelective) {
        // The heal amount equals the stat sum.
        float gongjiToatl = (roleSelective.liliang+ roleSelective.minjie+ roleSelective.zhili);
        // The heal is applied only below maximum, and the clamp after it stops overshoot. For
        // example, blood 90, health 100 and stats 30 give 120, which is cut back to 100.
        if (roleSelective.blood<roleSelective.health){
            roleSelective.blood+=gongjiToatl*(float)1;
        }
        // This check also runs when no heal happened, so blood already above health is pulled down
        // to health.
        if (roleSelective.blood>roleSelective.health){
            roleSelective.blood=roleSelective.health;
        }

    }

    //Skill12
        public static void zbSkill12(rolesprite roleSelective) {
            roleSelective.sxkb = true;
    }

}
