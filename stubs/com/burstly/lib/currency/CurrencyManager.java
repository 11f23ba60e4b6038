// Stand-in for the Burstly SDK's currency manager (com.burstly.lib.currency.CurrencyManager): it
// keeps the balance that shown interstitials credit, and checkForUpdate reports that balance to
// every listener.
package com.burstly.lib.currency;

import android.util.Log;

import com.burstly.lib.feature.currency.ICurrencyListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CurrencyManager {
	private static final String TAG = "Burstly";
	// listeners are called on the thread that checks for updates
	private final List<ICurrencyListener> listeners = new CopyOnWriteArrayList<ICurrencyListener>();
	private int balance;

	public void addCurrencyListener(ICurrencyListener listener) {
		listeners.add(listener);
	}

	public void removeAllCurrencyListeners() {
		listeners.clear();
	}

	public synchronized void increaseBalance(int amount) {
		balance += amount;
		Log.i(TAG, "increaseBalance: " + amount + ", balance: " + balance);
	}

	public synchronized void decreaseBalance(int amount) {
		balance -= amount;
		Log.i(TAG, "decreaseBalance: " + amount + ", balance: " + balance);
	}

	public synchronized void checkForUpdate() {
		Log.i(TAG, "checkForUpdate: " + balance);
		for(ICurrencyListener listener : listeners) {
			listener.didUpdateBalance(balance);
		}
	}
}
