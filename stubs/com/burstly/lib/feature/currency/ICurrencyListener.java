// Stand-in for the Burstly SDK's currency listener (com.burstly.lib.feature.currency.ICurrencyListener),
// reduced to the one callback CurrencyManager calls.
package com.burstly.lib.feature.currency;

public interface ICurrencyListener {
	void didUpdateBalance(int balance);
}
