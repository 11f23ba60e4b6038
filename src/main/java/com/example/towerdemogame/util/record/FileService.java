/*
 * Saves and reads whole text files by name in the app's private internal storage, through the
 * given Context.
 */
package com.example.towerdemogame.util.record;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/*
 * 文件操作
 */
public class FileService
{
	private Context context;

	public FileService(Context context)
	{
		this.context = context;
	}

	/**
	 * 将数据存入data下文件中
	 * 
	 * @param filename
	 *            写入数据的文件名
	 * @param content
	 *            写入文件的内容
	 * @throws Exception
	 */
	public void saveFile(String filename, String content) throws Exception
	{
		// 把数据作为字节写入名为filename的文件
		FileOutputStream outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
		// MODE_PRIVATE replaces any earlier content, and getBytes uses the same default charset
		// that new String(data) in readFile uses.
		outputStream.write(content.getBytes());
		outputStream.close();// 关闭操作，保存数据
	}

	/**
	 * 根据文件名读文件内容，把文件中的内容变为字符串
	 * @param filename 要读的文件名
	 */
	public String readFile(String filename) throws Exception
	{
		// openFileInput throws when no such file exists, and the exception passes to the caller.
		FileInputStream inputStream = context.openFileInput(filename);
		byte[] b = new byte[1024];//创建byte数组
		ByteArrayOutputStream array = new ByteArrayOutputStream();
		int len = 0;
		// Copies 1024-byte chunks until read returns -1, so a file of any length comes back whole.
		while (true)
		{
			len = inputStream.read(b);
			if (len == -1)
				break;
			array.write(b, 0, len);//append到byte数组中
		}
		byte[] data = array.toByteArray();//字节数组
		inputStream.close();
		array.close();
		return new String(data);//把字节数组转化为String类型
	}
}
