/*
 * Wraps the GameInterface billing API for purchases and also serves as its payment callback. init
 * must run first with an Activity: it stores the context, registers itself as the shared instance
 * and initializes the API. Each pay method turns an id into a billing code and calls doBilling
 * with this object as the callback. onResult routes the outcome to payResultSuccess or
 * payResultFaile and shows a toast. Success goes to GameShop when the context is MainActivity, or
 * to GameBridge otherwise.
 */
package com.payment.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.lansaria.ttf2.GameBridge;

public class PayMethod implements GameInterface.IPayCallback {
	Context paramContext;
	public int payId;
	public static PayMethod instance;
    public String paycode;
    /**
     * index and buyNumber are static and set only by pay(int, int), so other pay paths report the
     * values left by the last such call.
     */
    public static int index;
    public static int buyNumber;
	public void init(Context paramContext) {
		this.paramContext = paramContext;
		PayMethod.instance = this;
		GameInterface.initializeApp((Activity) paramContext);
	}
	public void payBuyu(String paycode){
		this.paycode=paycode;
		// The numeric paycode is offset by 10000029: "10000031" gives payId 2 and code "003". A
		// non-numeric paycode throws NumberFormatException.
		int newPayId=Integer.valueOf(paycode)-10000029;
		payId=newPayId;
		String bill = getBillingIndex(payId);
		GameInterface.doBilling(paramContext, true,true, bill, null, this);
	}
	
	public static PayMethod getInstance(){
		// An instance made here has no context until init runs on it; init also makes whichever
		// object it runs on the shared instance.
		if(instance==null) instance=new PayMethod();
		return instance;
	}
	
	public void setPayId(int payId){
		this.payId = payId;
	}
	
	public void pay(){
		String bill = getBillingIndex(payId);
		GameInterface.doBilling(paramContext, true,true, bill, null, this);
	}
	
	public void payStr(String bill){
		GameInterface.doBilling(paramContext, true,true, bill, null, this);
	}
	
	public void pay(int id){
		String bill = getBillingIndex(id);
        this.payId = id;
		GameInterface.doBilling(paramContext, true,true, bill, null, this);
	}
	
	public void pay(int id, int buyNum)
	{
		index = id;
		buyNumber = buyNum;
		
		this.payId = id;
		 // Ids are remapped before billing: 0→2, 1→3, 2→4, 3→5, 4→4, 5→0, 6→1, and others stay
		 // unchanged. The first if swaps 5 and 6, and the second chain maps that result. payId
		 // keeps the unmapped id.
		 int newId = id;
		if(newId == 6){
	       newId = 5;
	    }else if(newId == 5){
	       newId = 6;
	    }
		if(newId == 6){
	       newId = 0;
	    }else if(newId == 5){
	       newId = 1;
	    }else if(newId == 4){
	       
	    }else if(newId == 3){
	       newId = 5;
	    }else if(newId == 2){
	       newId = 4;
	    }else if(newId == 1){
	       newId = 3;
	    }else if(newId == 0){
	       newId = 2;
	    }
		String bill = getBillingIndex(newId);
		GameInterface.doBilling(paramContext, true,true, bill, null, this);
	}
	
	/**
	 * The code is id+1 left-padded with zeros to three digits: 0 gives "001" and 9 gives "010".
	 * Ids of 99 and up give four or more characters.
	 */
	public String getBillingIndex(int id) {
	    if(id<9)
	    return new StringBuilder("00").append(id+1).toString();
		else
		return new StringBuilder("0").append(id+1).toString();
	}
	/**
	 * Same as getBillingIndex without the +1: 9 gives "009" and 10 gives "010".
	 */
	public String getBillingIndex1(int id) {
		if(id<10)
			return new StringBuilder("00").append(id).toString();
		else
			return new StringBuilder("0").append(id).toString();
	}

	public void payResult() {
		String msg = null;
		// Only payId 0 has a message; any other id prints null.
		switch (payId) {
		case 0:
			msg = "pay1";
			break;

		}
		System.out.println(msg);
	}
	
	public void payResultSuccess(String paycode,int status)
	{
		System.out.println("payResultSuccess");
		System.out.println(index+""+"index,buynumber"+buyNumber);
		// Shop purchases report payId, while any other host gets the static index and buyNumber.
		if (paramContext instanceof com.example.towerdemogame.MainActivity)
			com.example.towerdemogame.game.otherview.GameShop.payResultSuccess(payId);
		else
			GameBridge.native_google_buy_result(index, buyNumber);
	}
	
	public void payResultFaile(String paycode,int status)
	{
		System.out.println("payResultFaile");
	}

	@Override
	public void onResult(int paramInt1, String paramString, Object paramObject) {
		// Result 1 is success and 2 is failure. Every other code also goes to payResultFaile but
		// shows the cancel toast. A duration of 0 equals Toast.LENGTH_SHORT.
		switch (paramInt1) {
		case 1:
			payResultSuccess(paycode,1);
			Toast.makeText((Context) this.paramContext, "支付成功", 0).show();
			break;
		case 2:
			payResultFaile(paycode,2);
			Toast.makeText((Context) this.paramContext, "支付失败", 0).show();
			break;

		default:
			payResultFaile(paycode,2);
			Toast.makeText((Context) this.paramContext, "支付取消", 0).show();
			break;
		}
	}

	public void viewMore() {
		GameInterface.viewMoreGames(paramContext);
	}

	public void exitGame() {
		GameInterface.exit(paramContext, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				// Confirming the exit kills the current process.
				android.os.Process.killProcess(android.os.Process.myPid());
				((Activity) paramContext).finish();
				System.exit(0);
			}

			@Override
			public void onCancelExit() {
				Toast.makeText(paramContext, "取消退出", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public boolean getMusicEnable() {
		return GameInterface.isMusicEnabled();
	}

}
