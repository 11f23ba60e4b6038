/*
 * Loads the sprite sheets for spell animations and builds two pools of falling particles, then
 * draws them onto a canvas each frame. bmpIndex holds one frame counter per effect.
 * startMagicEffect resets a counter to 0, and drawMagic draws an effect while its counter is below
 * that sheet's frame count, then advances every counter. Each start therefore plays the animation
 * once. The other draw methods take their frame index from the sprite passed in rather than from
 * bmpIndex.
 */
package com.example.towerdemogame.game.magicEffect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.MainGameView;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.Map;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.rolesprite.rolesprite;
import com.example.towerdemogame.util.rolesprite.skillEffectSprite;

import java.util.ArrayList;
import java.util.List;

public class MagicEffect {

	public static MagicEffect instance;
	ImageUtil imgEff0;
	public ImageUtil imgEff1;
	ImageUtil imgEff2, imgEff3, yuXuan;
	/**
	 * Frame counts of the four sheets, used as the stop bounds in drawMagic.
	 */
	public int eff0 = 6, eff1 = 4, eff2 = 6, eff3 = 6;
	/**
	 * Nine counters, though drawMagic draws only the first four; starting them at 100 puts every
	 * effect past its last frame, so nothing shows until started.
	 */
	public int[] bmpIndex = new int[9];
	public int yuXuanIndex;
	int zhen;
	List<Snow> sn;
	Bitmap huaban;
	List<Snow> sheye;
	Bitmap shuye;

	public MagicEffect() {
		for (int i = 0; i < bmpIndex.length; i++) {
			bmpIndex[i] = 100;
		}
		imgEff0 = new ImageUtil(eff0, 1, ImageResource.effect[8]);
		imgEff1 = new ImageUtil(eff1, 1, ImageResource.effect[9]);
		imgEff2 = new ImageUtil(eff2, 1, ImageResource.effect[6]);
		imgEff3 = new ImageUtil(eff3, 1, ImageResource.effect[0]);
		yuXuan = new ImageUtil(ImageResource.effect[3], 3, 1);
		huaban = ImageResource.effect[4];
		shuye = ImageResource.effect[7];
		sn = new ArrayList<Snow>();
		sheye = new ArrayList<Snow>();
		// Each pool holds 100 particles, each with its own random size, position and speed.
		for (int i = 0; i < 100; i++) {

			Snow sno = new Snow(huaban);
			sn.add(sno);
		}
		for (int i = 0; i < 100; i++) {

			Snow sno = new Snow(shuye);
			sheye.add(sno);
		}
	}

	public void startMagicEffect(int kind) {
		// kind is 1-based: startMagicEffect(2) sets bmpIndex[1] to 0, and the next four drawMagic
		// calls show imgEff1 frames 0 to 3. kind 0 is not accepted.
		if (kind <= bmpIndex.length)
			bmpIndex[kind - 1] = 0;
	}

	public void drawhuabanMagic(Canvas canvas, Paint paint) {
		// Every call moves each particle one step, so it should run once per frame.
		for (int i = 0; i < sn.size(); i++) {
			sn.get(i).ondraw(canvas, paint);
		}
	}

	public void drawSheYeMagic(Canvas canvas, Paint paint) {
		for (int i = 0; i < sheye.size(); i++) {
			sheye.get(i).ondraw(canvas, paint);
		}
	}

	public void drawYunXuan(Canvas canvas, Paint paint, rolesprite rs) {
		// The ring is centred horizontally on the sprite (rx + roleWidth/2 minus half the bitmap
		// width) and vertically on ry, both offset by Map.px and Map.py.
		canvas.drawBitmap(yuXuan.getSpiltBit(rs.yuXuanIndex), rs.rx
				+ rs.roleWidth / 2f - yuXuan.getSpiltBit(yuXuanIndex).getWidth()
				/ 2 - Map.px, rs.ry
				- yuXuan.getSpiltBit(rs.yuXuanIndex).getHeight() / 2 - Map.py,
				paint);
	}

	public void drawSkillMagicSnow(Canvas canvas, Paint paint,
			rolesprite player) {

	}

	public void drawSkillMagicLeidian(Canvas canvas, Paint paint,
			skillEffectSprite player) {
		// Centred horizontally on the sprite, with the bottom of the frame on the sprite's bottom
		// edge.
		imgEff2.draw(player.leidianIndex, canvas, paint, player.rx
				+ player.roleWidth / 2f - (float) imgEff2.width / 2f,
				player.ry + player.roleHeight - imgEff2.height);
	}

	public void drawSkillMagicYunShi(Canvas canvas, Paint paint,
			skillEffectSprite player, int kind) {
		// kind picks the sheet: 0 uses imgEff3, 1 imgEff0, 2 imgEff1, 3 imgEff2, and anything else
		// draws nothing. Each draws a 3x4 grid; with a 1280x720 screen, the integer math puts the
		// columns at cityPosition + 0, 426 and 853, minus FontSize.setSize(10), and the rows at
		// -180, 60, 300 and 540.
		switch (kind) {
		case 0:
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					imgEff3.draw(player.yunshiIndex, canvas, paint,
							MainGameView.cityPosition + MainActivity.width * j
									/ 3 - FontSize.setSize(10), MainActivity.height * i / 3
									- MainActivity.height / 4);
				}

			}
			break;
		case 1:
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					imgEff0.draw(player.yunshiIndex, canvas, paint,
							MainGameView.cityPosition + MainActivity.width * j
									/ 3 - FontSize.setSize(10), MainActivity.height * i / 3
									- MainActivity.height / 4);
				}

			}
			break;
		case 2:
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					imgEff1.draw(player.yunshiIndex, canvas, paint,
							MainGameView.cityPosition + MainActivity.width * j
									/ 3 - FontSize.setSize(10), MainActivity.height * i / 3
									- MainActivity.height / 4);
				}

			}
			break;
		case 3:

			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					imgEff2.draw(player.yunshiIndex, canvas, paint,
							MainGameView.cityPosition + MainActivity.width * j
									/ 3 - FontSize.setSize(10), MainActivity.height * i / 3
									- MainActivity.height / 4);
				}

			}
			break;
		default:
			break;
		}
	}

	// / 绘制魔法效果
	public void drawMagic(Canvas canvas, Paint paint, rolesprite player,
			rolesprite mubiao) {
		// Effects 0 to 2 are centred horizontally on the player's rx and vertically on ry +
		// roleHeight.
		if (bmpIndex[0] < eff0) {
			imgEff0.draw(bmpIndex[0], canvas, paint, player.rx - Map.px
					- (float) imgEff0.width / 2f, player.ry - Map.py
					- (float) imgEff0.height / 2 + player.roleHeight);
		}
		if (bmpIndex[1] < eff1) {
			imgEff1.draw(bmpIndex[1], canvas, paint, player.rx - Map.px
					- (float) imgEff1.width / 2f, player.ry - Map.py
					- (float) imgEff1.height / 2f + player.roleHeight);
		}
		if (bmpIndex[2] < eff2) {
			imgEff2.draw(bmpIndex[2], canvas, paint, player.rx - Map.px
					- (float) imgEff2.width / 2f, player.ry - Map.py
					- (float) imgEff2.height / 2f + player.roleHeight);
		}
		if (bmpIndex[3] < eff3) {
			// Effect 3 is placed relative to the screen size, not the player.
			imgEff3.draw(bmpIndex[3], canvas, paint, MainActivity.width / 2
					- Map.px - (float) imgEff3.width / 2f, MainActivity.height * 2 / 3
					- Map.py - imgEff3.height);
		}
		// All nine counters advance on every call, idle ones included, which is what ends each
		// animation after its last frame.
		for (int i = 0; i < bmpIndex.length; i++) {
			bmpIndex[i]++;
		}
	}
}
