/*
 * A shop screen listing four purchase items as images stacked down the screen. Touches are ignored
 * while the inherited message box mft is showing. A tap on an item records a payId. If
 * MainActivity.pay is set, it opens a confirmation message whose button later calls
 * onTouchButtonEvent, which sends payId to PayMethod. Otherwise it grants the item at once through
 * payResultSuccess. payResultSuccess is static and updates counters stored through
 * MainActivity.or, then refreshes the hero skill display if one exists.
 */
package com.example.towerdemogame.game.otherview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.HeroSelectView;
import com.example.towerdemogame.game.view.MenuView;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.ImageStaticUtil;
import com.example.towerdemogame.util.viewutil.MyDefineView;
import com.payment.sdk.pay.PayMethod;

public class GameShop extends MyDefineView
{

	/**
	 * Item rects span width/10 to 9*width/10. Each top is height/5 plus i*3/5/4 of the height, and
	 * each is height*5/40 tall. On 800x480 the tops are 96, 168, 240 and 312, each 60 high,
	 * leaving 12px gaps.
	 */
	RectF[] shopItem=new RectF[4];
	Bitmap[] shop=new Bitmap[4];
	/**
	 * Kept in a field because the payment call happens in onTouchButtonEvent, after the tap that
	 * set it.
	 */
	int payId;
	
	/**
	 * shopPrice, shopNum and shopName are parallel arrays indexed by payId. shopNum's 3, 3, 3, 5
	 * for ids 1 to 4 match the amounts payResultSuccess adds for those ids.
	 */
	public static float[] shopPrice={0.01f,1f,2f,4f,6f,8f,10f};
	public static int[] shopNum={0,3,3,3,5,0,0};
	public static String[] shopName={"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd","\ufffd\u0638\ufffd\u04a9",
			"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd","\ufffd\ufffd\u02af\ufffd\ufffd",
			"\ufffd\ufffd\u04b6\ufffd\ufffd","\ufffd\ufffd\u026b2","\ufffd\ufffd\u026b3"};
	
	public GameShop(Context context) {
		super(context);
		isback=true;
		for(int i=0;i<shopItem.length;i++)
		{
			shopItem[i]=new RectF(
					MainActivity.width/10,
					MainActivity.height/5+MainActivity.height*(i)*3/5/shopItem.length,
					MainActivity.width*9/10,
					MainActivity.height/5+MainActivity.height*(i)*3/5/shopItem.length+MainActivity.height*5/40
					);
		}
		for(int i=0;i<shop.length;i++)
		{
			shop[i]=getImageFromAssetsFile("gamescene/shop"+(i+1)+".png");
			shop[i]=ImageStaticUtil.imgMatix(shop[i], shopItem[i]);
		}
		backGround=getImageFromAssetsFile("ui/xuanzhebg.png");
		backGround=ImageStaticUtil.imgMatix(backGround, MainActivity.width, MainActivity.height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint=new Paint();
		canvas.drawBitmap(backGround, 0, 0, paint);
		for(int i=0;i<shopItem.length;i++)
		{
			ImagePosition.centerRectDraw(canvas, paint, shopItem[i], shop[i]);
		}
		
		super.onDraw(canvas);
	}





	@Override
    public boolean onTouchEvent(MotionEvent event) 
    {
        float x=event.getX();
        float y=event.getY();
        //在消息框中无响应
        if(!mft.stateShow)
        {
        	for(int i=0;i<shopItem.length;i++)
            {
            	if(shopItem[i].contains(x, y))
            	{
            		// The item index is offset by 5, so tapping the top item (i=0) gives payId 5.
            		payId=i+4+1;
            		if(MainActivity.pay)
            		{
            			// The message is built from the price, count and name at payId. Returning
            			// false here skips both the invalidate and the super call.
            			mft.setEventText(this,  "\u0237\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"+shopPrice[payId]+"\u052a\ufffd\ufffd\ufffd\ufffd"+shopNum[payId]+"\ufffd\ufffd"+shopName[payId] ,0);
            			return false;
            		}
            		else
            		{
            			payResultSuccess(payId);
            			if(HeroProView.gameSkill!=null)
            			{
            				HeroProView.flushGameSkill();
            			}
            		}
            	}
            }
        }
        invalidate();
        return super.onTouchEvent(event);
    }
	
	
	//支付成功
	public static void payResultSuccess(int id)
	{
		// Case 0 raises each of the four 0skilllevel counters by 1 and records xslb=1 both in
		// storage and in MenuView.xslb. Cases 1 to 4 raise one counter each, by 3 or 5. Cases 5
		// and 6 unlock the currently selected hero by storing selectId+1; for example, selectId 2
		// sets heroLock[2]=3 and key "2hero" to 3. Any other id changes nothing but still gets the
		// refresh below.
		switch (id) 
		{
		case 0:
			
			// Each counter is read with getNumber and written back incremented, so repeated grants
			// accumulate.
			MainActivity.or.writeMemory("0skilllevel1", MainActivity.or.getNumber("0skilllevel1")+1);
			MainActivity.or.writeMemory("0skilllevel2", MainActivity.or.getNumber("0skilllevel2")+1);
			MainActivity.or.writeMemory("0skilllevel3", MainActivity.or.getNumber("0skilllevel3")+1);
			MainActivity.or.writeMemory("0skilllevel4", MainActivity.or.getNumber("0skilllevel4")+1);
			MainActivity.or.writeMemory("xslb", 1);
			MenuView.xslb=1;
			break;
			
		case 1:
		{
			MainActivity.or.writeMemory("0skilllevel1", MainActivity.or.getNumber("0skilllevel1")+3);
		}
			break;
			
		case 2:
		{
			MainActivity.or.writeMemory("0skilllevel2", MainActivity.or.getNumber("0skilllevel2")+3);
		}
			break;
			
		case 3:
		{
			MainActivity.or.writeMemory("0skilllevel3", MainActivity.or.getNumber("0skilllevel3")+3);
		}
			break;
			
		case 4:
		{
			MainActivity.or.writeMemory("0skilllevel4", MainActivity.or.getNumber("0skilllevel4")+5);
		}
			break;
		case 5:
		{
			HeroSelectView.heroLock[HeroSelectView.selectId] = HeroSelectView.selectId + 1;
			MainActivity.or.writeMemory(HeroSelectView.selectId + "hero", HeroSelectView.selectId + 1);
		}
			break;
		case 6:
		{
			HeroSelectView.heroLock[HeroSelectView.selectId] = HeroSelectView.selectId + 1;
			MainActivity.or.writeMemory(HeroSelectView.selectId + "hero", HeroSelectView.selectId + 1);
		}
			break;

		default:
			break;
		}
		// Runs after every case, including default, once all writes for the id are done.
		MainActivity.or.flushPro();
		if(HeroProView.gameSkill!=null)
		{
			HeroProView.flushGameSkill();
		}
	}
	
	
	@Override
	public void back() {
		MenuView mv=new MenuView(getContext());
    	mv.setFocusable(true);
    	MainActivity.changeView(mv);
    	super.back();
	}

	@Override
	public void onTouchButtonEvent() {
		// Uses whatever payId the most recent item tap stored.
		PayMethod.getInstance().pay(payId);
		super.onTouchButtonEvent();
	}
	
}
