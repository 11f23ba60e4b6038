/*
 * Turns a decimal string into an int by adding each digit times 10 to the power of its place.
 * Other characters add nothing, so "-12" gives 12, and an empty string gives 0.
 */
package com.example.towerdemogame.util.record;

public class StrTranInt
{	
/**
 * 把数字的字符串形式转为int
 * @param str
 *            数字的字符串形式
 * @return int类型的变量
 */
	public static int transform(String str)
	{
		String digits = "0123456789";
		int num = 0;
		int power = 1;
		for (int j = 0; j < str.length(); j++)
		{	
			for(int k=0;k<digits.length();k++ )
			{
				if (str.substring(j,j+1).equals(digits.substring(k,k+1)) )
				{
					for(int n=0;n<str.length()-j-1;n++)
					{
						power = power * 10;
					}
					num = k*power+num;
					power = 1;
				}
			}
		}
		return num;
	}
}
