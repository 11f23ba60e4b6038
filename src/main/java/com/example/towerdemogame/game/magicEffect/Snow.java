/*
 * Models one falling particle. It holds a copy of a bitmap scaled to a random square, starts at a
 * random point on screen, and falls 5 to 20 pixels per draw while drifting left by 0 to 4. Once it
 * passes the bottom edge it respawns at the top at a random x.
 */
package com.example.towerdemogame.game.magicEffect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.example.towerdemogame.MainActivity;

public class Snow {
	Matrix m = new Matrix();
	float x;
	float y;
	Bitmap bmp;
	public float rotation;
	public int width, height;
	public float rotationSpeed;
	public float speed;
	int speedx;

	public Snow(Bitmap bmp) {
		this.bmp = bmp;
		bmp.getWidth();
		bmp.getHeight();
		width = (int) ((float) Math.random() * 50 + 5);
		height = (int) ((float) Math.random() * 50 + 5);
		speed = (float) Math.random() * 15 + 5;
		rotation = (float) Math.random() * 180 - 90;
		rotationSpeed = ((float) Math.random() * 90 - 45);

		x = (float) (Math.random() * MainActivity.width);
		y = (float) (Math.random() * MainActivity.height);
		// The side length is truncated to an int between 5 and 54.
		int wh = (int) ((float) Math.random() * 50 + 5);
		this.bmp = imgMatix(bmp, wh, wh);
		speedx = (int) (Math.random() * 5);
	}

	public Bitmap imgMatix(Bitmap bitmap, float width, float height) {
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		// The scale factors map the source size to the target, e.g. 100x100 scaled to 20 gives 0.2
		// on each axis.
		float scaleWidth = width / wid;
		float scaleHeight = height / hei;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// Passing true applies bitmap filtering while scaling.
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix,
				true);
		return resizeBmp;
	}

	public void ondraw(Canvas c, Paint p) {
		y += speed;
		x -= speedx;
		c.drawBitmap(bmp, x, y, p);
		// On respawn only the position is reset; size and speeds stay the same.
		if (y > MainActivity.height) {
			x = (float) (Math.random() * MainActivity.width);
			y = 0;

		}

	}
}
