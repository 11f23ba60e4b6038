/*
 * A Boss variant that swaps in system image 1 and sets r to half its width.
 */
package com.example.towerdemogame.game.role;

import com.example.towerdemogame.util.res.ImageResource;

public class ECity extends Boss {

	public ECity(int kind) {
		super(kind);
        role=ImageResource.system[1];
        r=role.getWidth()/2;
	}


	public void designOfPathMove() {
	}
}
