/*
 * A Tower variant that multiplies health by 10, defence by 5 and gongji by 2 before flushHeroPro,
 * and whose attack does nothing.
 */
package com.example.towerdemogame.game.role;

import android.graphics.Bitmap;

import com.example.towerdemogame.util.rolesprite.rolesprite;

public class HCity extends Tower {

	public HCity(Bitmap bit, Hero h, int kind) {
		super(bit, h, kind);
		health=health*10;
		defence=defence*5;
		gongji=gongji*2;
		flushHeroPro();
	}
	@Override
	public void attack(rolesprite enemy) {

	}
}
