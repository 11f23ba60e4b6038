/*
 * A rolesprite subclass whose only code passes its bitmap to the parent constructor.
 */
package com.example.towerdemogame.game.role;

import android.graphics.Bitmap;

import com.example.towerdemogame.util.rolesprite.rolesprite;

public class Player extends rolesprite {

	public Player(Bitmap bit) {
		super(bit);

	
	}

}
