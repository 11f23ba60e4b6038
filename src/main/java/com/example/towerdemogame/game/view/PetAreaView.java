/*
 * Pet capture area: three pets with random kinds are placed at random positions and redrawn every
 * frame, and tapping one opens a popup. The popup is driven by the flags tipShow, petProshow and
 * zhuabuShow, with sid holding the list index of the tapped pet. Capturing goes through bzFinish,
 * which saves the pet, removes it from petList and shows the toast, and while the toast is up it
 * takes every touch.
 */
package com.example.towerdemogame.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.role.Pet;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.viewutil.MyDefineToast;
import com.example.towerdemogame.util.viewutil.MyDefineView;

import java.util.ArrayList;
import java.util.List;

public class PetAreaView extends MyDefineView {
	Bitmap role;
	int penNum = 3, kind;
	MyDefineToast mft = new MyDefineToast();
	boolean zhuabuShow, zhuabuFinish, tipShow, petProshow;
	List<Pet> petList;
	List<RectF> petRect;
	int sid;
	int kindjilv5, kindjilv4, kindjilv3, kindjilv2, kindjilv1;
	RectF tipShowRect, zhuaBuRect, showRect, zbTip, yes, no;

	public PetAreaView(Context context) {
		super(context);
		MainActivity.viewId = 4;
		MainActivity.mView = this;
		backGround = getToTran800xp("ui/petareabg.png");

		petList = new ArrayList<Pet>();
		petRect = new ArrayList<RectF>();
		// These thresholds must be assigned before setPetPro() runs, since it compares each roll
		// against them from highest down.
		kindjilv5 = 90;
		kindjilv4 = 70;
		kindjilv3 = 50;
		kindjilv2 = 30;
		kindjilv1 = 0;
		setPetPro();

		tipShowRect = new RectF(MainActivity.width/3, MainActivity.height/3, MainActivity.width*2/3,
				MainActivity.height*2/3);
		float wx = tipShowRect.width()/3, wy = tipShowRect.height()/3;
		// zhuaBuRect and yes share coordinates, as do showRect and no, so the confirm buttons take
		// the place of the capture and detail buttons; zbTip equals tipShowRect. For 800x480 the
		// left button spans x 301 to 367, the right 433 to 499, both y 272 to 296.
		zhuaBuRect = new RectF(MainActivity.width/2 - MainActivity.width/3/4 - MainActivity.width/3/4/2,
				MainActivity.height*2/3 - MainActivity.height/10,
				MainActivity.width/2 - MainActivity.width/3/4 + MainActivity.width/3/4/2,
				MainActivity.height*2/3 - MainActivity.height/20);
		showRect = new RectF(MainActivity.width/2 + MainActivity.width/3/4 - MainActivity.width/3/4/2,
				MainActivity.height*2/3 - MainActivity.height/10,
				MainActivity.width/2 + MainActivity.width/3/4 + MainActivity.width/3/4/2,
				MainActivity.height*2/3 - MainActivity.height/20);
		zbTip = new RectF(MainActivity.width/3, MainActivity.height/3, MainActivity.width*2/3,
				MainActivity.height*2/3);
		yes = new RectF(MainActivity.width/2 - MainActivity.width/3/4 - MainActivity.width/3/4/2,
				MainActivity.height*2/3 - MainActivity.height/10,
				MainActivity.width/2 - MainActivity.width/3/4 + MainActivity.width/3/4/2,
				MainActivity.height*2/3 - MainActivity.height/20);
		no = new RectF(MainActivity.width/2 + MainActivity.width/3/4 - MainActivity.width/3/4/2,
				MainActivity.height*2/3 - MainActivity.height/10,
				MainActivity.width/2 + MainActivity.width/3/4 + MainActivity.width/3/4/2,
				MainActivity.height*2/3 - MainActivity.height/20);
	}

	public void setPetPro() {
		for (int i = 0; i < penNum; i++) {
			// jilv is uniform over 1 to 100. Rolls 91-100 give kind 4, 71-90 kind 3, 51-70 kind 2,
			// 31-50 kind 1 and 1-30 kind 0, so 75 yields 3; since jilv is at least 1 the last test
			// always passes.
			int jilv = (int) ((Math.random() * 100) + 1);
			if (jilv > kindjilv5) {
				kind = 4;
			} else {
				if (jilv > kindjilv4) {
					kind = 3;
				} else {
					if (jilv > kindjilv3) {
						kind = 2;
					} else {
						if (jilv > kindjilv2) {
							kind = 1;
						} else {
							if (jilv > kindjilv1) {
								kind = 0;
							}
						}
					}
				}
			}
			// Every pet uses the first pet bitmap; only the kind differs.
			role = ImageResource.pet[0];
			Pet pet = new Pet(role, kind);
			pet.initStarLevel();
			// Positions start inside the middle four fifths of the screen: for width 800, x is 80
			// plus a random value below 640.
			int x = (int) (Math.random() * MainActivity.width * 4.0/5 + MainActivity.width/10);
			int y = (int) (Math.random() * MainActivity.height * 4.0/5 + MainActivity.height/10);
			RectF petRe = new RectF(x, y, x + pet.roleWidth, y + pet.roleHeight);
			petRect.add(petRe);
			pet.setRx(x);
			pet.setRy(y);
			petList.add(pet);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint p = new Paint();
		long start = System.currentTimeMillis();
		canvas.drawBitmap(backGround, 0, 0, p);
		p.setTextSize(FontSize.fontSmall);

		for (int i = 0; i < petList.size(); i++) {
			petList.get(i).petAreaDraw(canvas, p);
		}
		tipshowDraw(canvas, p);
		// If drawing took under 30 ms the thread sleeps a full 30 ms, then invalidate() schedules
		// the next frame, so the view redraws continuously.
		long keepTime = System.currentTimeMillis() - start;
		if (keepTime < 30) {
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		this.invalidate();
		super.onDraw(canvas);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the main city view; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainCityView mv = new MainCityView(getContext());
			MainActivity.changeView(mv);
		}
		return false;
	}

	/**
	 * Layer order is the popup with its two buttons, then the selected pet's details, then the
	 * capture confirmation, and the toast last so it stays on top.
	 */
	private void tipshowDraw(Canvas canvas, Paint paint) {
		if (tipShow) {
			paint.setColor(Color.BLACK);
			canvas.drawRect(tipShowRect, paint);
			paint.setColor(Color.GREEN);
			canvas.drawRect(zhuaBuRect, paint);
			canvas.drawRect(showRect, paint);
			paint.setColor(Color.WHITE);
			canvas.drawText("", zhuaBuRect.left, zhuaBuRect.centerY(), paint);
			canvas.drawText("", showRect.left, showRect.centerY(), paint);
			if (petProshow) {
				petList.get(sid).perAreaShow(canvas, paint);
			}
			tipZhuangbuDraw(canvas, paint);
		}
		if (zhuabuFinish) {
			paint.setColor(Color.BLACK);
			canvas.drawRect(zbTip, paint);
			paint.setColor(Color.WHITE);
			canvas.drawText("", zhuaBuRect.left, zbTip.centerY()
					- zbTip.height() / 3, paint);
		}
		mft.onDraw(canvas, paint);
	}

	private void tipZhuangbuDraw(Canvas canvas, Paint paint) {
		if (zhuabuShow) {
			paint.setColor(Color.BLACK);
			canvas.drawRect(zbTip, paint);
			paint.setColor(Color.GREEN);
			canvas.drawRect(yes, paint);
			canvas.drawRect(no, paint);
			paint.setColor(Color.WHITE);
			// Centre alignment stays on the shared paint for the rest of this frame, including the
			// toast drawn afterwards.
			paint.setTextAlign(Align.CENTER);
			canvas.drawText("",
					zbTip.centerX(), zbTip.centerY()
					- zbTip.height() / 3, paint);
			canvas.drawText("", yes.centerX(), yes.centerY(), paint);
			canvas.drawText("", no.centerX(), no.centerY(), paint);
		}
	}
	
	
	private  void bzFinish(){
	// The pet is saved before removal because after remove(sid) that index refers to the next pet.
	petList.get(sid).writePetProToMemory();
	MainActivity.or.flushPro();
	petList.remove(sid);
	mft.setText("");
	mft.toastShow = true;
	HeroProView.petProFlush();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		// Touch priority is the toast, then the open popup, then the pets themselves.
		if (mft.toastShow) {
			mft.onTouch(event);
		} else {
			if (tipShow) {
				if (petProshow) {
					// While details are shown, any tap only closes them.
					petProshow = false;
				} else {
					if (zhuabuShow) {
						// With the confirmation open only yes or no react; yes captures, and both
						// close the popup.
						if (yes.contains(touchX, touchY)) {
							bzFinish();
							zhuabuShow = false;
							tipShow = false;
						} else {
							if (no.contains(touchX, touchY)) {
								zhuabuShow = false;
								tipShow = false;
							}
						}
					} else {
						if (zhuaBuRect.contains(touchX, touchY)) {
							// When the stored number under the selected hero id plus "pet", such
							// as "2pet" for id 2, is 0, the pet is captured without confirmation;
							// otherwise the confirmation opens.
							if (MainActivity.or.getNumber(HeroSelectView.selectId + "pet") == 0) {
								bzFinish();
								tipShow = false;
							} else {
								// zhuabuShow is false in this branch, so this always sets it to
								// true.
								if (zhuabuShow) {
									zhuabuShow = false;
								} else {
									zhuabuShow = true;
								}
							}
						} else {
							if (showRect.contains(touchX, touchY)) {
								petProshow = true;
							} else {
								tipShow = false;
							}
						}
					}
				}
			} else {
				for (int i = 0; i < petList.size(); i++) {
					Pet pet = petList.get(i);
					// The hit area is rebuilt from the pet's rx and ry, and the loop does not stop
					// early, so among overlapping pets the one with the highest index, drawn last,
					// is chosen.
					RectF petRect = new RectF(pet.rx, pet.ry, pet.rx
							+ pet.roleWidth, pet.ry + pet.roleHeight);
					if (petRect.contains(touchX, touchY)) {
						tipShow = true;
						sid = i;
					}
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void back() {
		MainCityView mv = new MainCityView(getContext());
		mv.setFocusable(true);
		MainActivity.changeView(mv);
		super.back();
	}

}
