/*
 * Reads a plist asset into memory once, at construction, and cuts single images out of the PNG
 * sheet with the same base name. Every lookup finds the first occurrence of the image name in that
 * text and takes the span up to the next "</dict>". It then pulls numbers out with plain substring
 * searches rather than an XML parser, converting them with StrTranInt.transform. getBitMap parses
 * the "frame" string and may rotate the cut, while getBitMap1 reads separate integer keys. Assets
 * are reached through MainActivity.getInstance().
 */
package com.example.towerdemogame.util.jxplist;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.example.towerdemogame.MainActivity;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

/**
 * JXP包
 * 对plist文件和png文件的操作
 */

public class JXPlist {
   
    /**
     * Asset path of the plist. Both PNG helpers replace everything from its first dot onward with
     * ".png", so "towers.plist" loads "towers.png", and a name without a dot makes substring
     * throw.
     */
    String fileName="";
    String res="";//plist中的xml内容
    /**
     * Text that every lookup searches, decoded with the platform default charset; it stays null if
     * getFile fails on first use.
     */
    String allStr;
    public int plisKind;
    /**
     * Loads the plist eagerly, so MainActivity.getInstance() must already return the running
     * activity when an instance is built.
     */
    public JXPlist(String fileName){
        this.fileName=fileName;
        getFile(fileName);
    }
    /**
     * 切图方法1   按frame切图（offset是帧在原图中的偏移，不改变切图大小），需要时旋转
     */
    public Bitmap getBitMap(String imageName){
        int imgNumber=fileName.indexOf(".");
        String pngName=fileName.substring(0, imgNumber)+".png";
        final Bitmap wholeBitmap=getImageFromAssetsFile(pngName);
        // A frame string "{{10,20},{32,48}}" gives {10,20,32,48}: x, y, width and height, passed
        // straight to createBitmap, which needs that rectangle to lie inside the sheet.
        final int[] XYWH=getFrameNumber(imageName);
        final int[] offSet=getOffect(imageName);
        final Bitmap img=Bitmap.createBitmap(wholeBitmap, XYWH[0], XYWH[1], XYWH[2], XYWH[3]);
        // When the rotated entry is anything but <false/>, the cut is turned by 270 degrees, which
        // swaps its width and height in the result.
        if(rotateState(imageName)){
            return rotateBitmap(270, img);
        }
        return img;
    }
    
    /**
     * 切图方法2   不使用offset，按x、y、width、height切图
     */
    public Bitmap getBitMap1(String imageName){
        int imgNumber=fileName.indexOf(".");
        String pngName=fileName.substring(0, imgNumber)+".png";
        final Bitmap wholeBitmap=getImageFromAssetsFile(pngName);
        // Unlike getBitMap, the numbers come from separate <integer> values and no rotation is
        // applied.
        final int[] XYWH=getImageXYWH(imageName);
        final Bitmap img=Bitmap.createBitmap(wholeBitmap, XYWH[0], XYWH[1], XYWH[2], XYWH[3]);
        
        return img;
    }
    //对图片的旋转
    private static Bitmap rotateBitmap(int degree ,Bitmap bitmap){
        Matrix matrix = new Matrix();
        // createBitmap sizes the result to the rotated bounds of the whole source, and the final
        // true turns on bilinear filtering.
        matrix.postRotate(degree);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // createBitmap()方法中定义的参数x+width要小于或等于bitmap.getWidth()，y+height要小于或等于bitmap.getHeight()
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

     }
    /**
     * For "<key>rotated</key><false/>" the text between the next "<" and "/>" is "false", giving
     * false; any other value, such as "true", gives true.
     */
    private boolean rotateState(String imageName){
        String str=allStr;
        int imageNum=str.indexOf(imageName);
        str=str.substring(imageNum+imageName.length(), str.length());
        int dictNum=str.indexOf("</dict>");
        str=str.substring(0, dictNum);
        int keyNum=str.indexOf("<key>rotated</key>");
        str=str.substring(keyNum+"<key>rotated</key>".length(), str.length());
        int tNum=str.indexOf("<");
        int faltNum=str.indexOf("/>");
        str=str.substring(tNum+"<".length(), faltNum);
        if(str.equals("false")){
            return false;
        }else{
            return true;
        }
    }
    /**
     * 
     * @param filename 图片在assest文件夹中的路径
     */
    private Bitmap getImageFromAssetsFile(String filename)
    {
        Bitmap image = null;
        AssetManager am = MainActivity.getInstance().getResources().getAssets();
        try
        {
            InputStream is = am.open(filename);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return image;
    }
    /**
     * 读xml中的数据
     */
    public String getFile(String fileNameIn){
        try {
        	InputStream inputStream = MainActivity.getInstance().getResources().getAssets().open(fileNameIn);
        	int len = inputStream.available();
        	byte[] buffer = new byte[len];
        	inputStream.read(buffer);
        	inputStream.close();
        	res = EncodingUtils.getString(buffer, "UTF-8");
        	allStr=new String(buffer);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return allStr;
    }
    /**
     * 某个图片/动画帧在plist中的帧信息
     */
    private int[] getFrameNumber(String frameName){
        String str="";
        try {
            str=allStr;
            int imageNum=str.indexOf(frameName);
            str=str.substring(imageNum+frameName.length(), str.length());
            int dictNum=str.indexOf("</dict>");
            str=str.substring(0, dictNum);
        
        } catch (Exception e) {
        	e.printStackTrace();
            
        }
        return getKeyFrame(str);
    }
    /**
     *   从plist中取xywh信息
     */
    private int[] getKeyFrame(String str){
        String allFrame=str;
        // A failed cut is printed, and the array is returned with any field not yet parsed still
        // 0.
        int [] keyFrame={0,0,0,0};
        String keyPstr;
        try {
            int n=allFrame.indexOf("frame");
            keyPstr=allFrame.substring(n+"frame".length(), allFrame.length());
            int y=keyPstr.indexOf("</string>");
            keyPstr=keyPstr.substring(0, y);
            //获取x
            int m=keyPstr.indexOf("<string>{{");
            keyPstr=keyPstr.substring(m+"<string>{{".length(), keyPstr.length());
            int t=keyPstr.indexOf(",");
            keyPstr=keyPstr.substring(0, t);//x=keyPstr
            keyFrame[0]=StrTranInt.transform(keyPstr);
            //重新截取，去掉x
            keyPstr=allFrame.substring(n+"frame".length(), allFrame.length());
            int m1=keyPstr.indexOf("</string>");
            keyPstr=keyPstr.substring(0, m1);
            int m2=keyPstr.indexOf("<string>{{");
            keyPstr=keyPstr.substring(m2+"<string>{{".length(), keyPstr.length());
            int d=keyPstr.indexOf(",");
            keyPstr=keyPstr.substring(d+",".length(), keyPstr.length());//去掉x及其前面的string
            //获取y
            int k=keyPstr.indexOf("},{");
            keyPstr=keyPstr.substring(0, k);
            keyFrame[1]=StrTranInt.transform(keyPstr);
            //获取宽与高
            int j=allFrame.indexOf("frame");
            keyPstr=allFrame.substring(j+"frame".length(), allFrame.length());
            int s=keyPstr.indexOf("</string>");
            keyPstr=keyPstr.substring(0, s);
            
            int m6=keyPstr.indexOf("<string>{{");
            keyPstr=keyPstr.substring(m6+"<string>{{".length(), keyPstr.length());
            int d5=keyPstr.indexOf(",");
            keyPstr=keyPstr.substring(d5+",".length(), keyPstr.length());
            
            int d1=keyPstr.indexOf("},{");
            keyPstr=keyPstr.substring(d1+"},{".length(), keyPstr.length());
            
            int d2=keyPstr.indexOf(",");
            keyFrame[2]=StrTranInt.transform(keyPstr.substring(0, d2));
            keyPstr=keyPstr.substring(d2+",".length(), keyPstr.length());
            int kk1=keyPstr.indexOf("}}");
            keyFrame[3]=StrTranInt.transform(keyPstr.substring(0, kk1));
        }
                
     
        catch (Exception e) {
        	e.printStackTrace();
            
        }
        return keyFrame;
    }
    /**
     * 偏移量
     * @param frameName 帧名或图片名
     */
    private int[] getOffect(String frameName){
        String str="";
        try {
            str=allStr;
            int imageNum=str.indexOf(frameName);
            str=str.substring(imageNum+frameName.length(), str.length());
            int dictNum=str.indexOf("</dict>");
            str=str.substring(0, dictNum);
        
        } catch (Exception e) {
        	e.printStackTrace();
            
        }
        int[] xy=new int[2];
        String allFrame=str;
        String keyPstr;
        try {
            int n=allFrame.indexOf("offset");
            keyPstr=allFrame.substring(n+"offset".length(), allFrame.length());
            int y=keyPstr.indexOf("}</string>");
            keyPstr=keyPstr.substring(0, y);
            //获取x
            int m=keyPstr.indexOf("<string>{");
            keyPstr=keyPstr.substring(m+"<string>{".length(), keyPstr.length());
            int t=keyPstr.indexOf(",");
            keyPstr=keyPstr.substring(0, t);//x=keyPstr
            xy[0]=StrTranInt.transform(keyPstr);
            //重新截取，去掉x
            keyPstr=allFrame.substring(n+"offset".length(), allFrame.length());
            int m1=keyPstr.indexOf("}</string>");
            keyPstr=keyPstr.substring(0, m1);
            int m2=keyPstr.indexOf("<string>{");
            keyPstr=keyPstr.substring(m2+"<string>{".length(), keyPstr.length());
            int d=keyPstr.indexOf(",");
            keyPstr=keyPstr.substring(d+",".length(), keyPstr.length());//去掉x及其前面的string
            //获取y
            xy[1]=StrTranInt.transform(keyPstr.substring(0, keyPstr.length()));
                
        } catch (Exception e) {
        	e.printStackTrace();
            
        }
        return xy;
    }
    
    /**
     * 获取key值
     * @param frameName 帧名 or 图片名
     * @param keyName 键的名字
     * @return  值得字符串形式
     */

    
    public String getKeyNumber(String frameName,String keyName){
        String str=getImgStr(frameName);
        //根据key值获取xywh值
        int m=str.indexOf(keyName);
        str=str.substring(m+keyName.length(), str.length());
        int n=str.indexOf("<integer>");
        int t2=str.indexOf("</integer>");
        str=str.substring(n+"<integer>".length(), t2);
        return str;
    }
    
    

    /**
     * 获取某图片的x、y、width、height
     * @param imageName
     */
    public int[] getImageXYWH(String imageName){
        // Passing whole <key> tags keeps a short name like x or y from matching other text in the
        // dict. The order matches createBitmap's x, y, width, height.
        return new int[]{
                StrTranInt.transform(getKeyNumber(imageName, "<key>x</key>")),
                StrTranInt.transform(getKeyNumber(imageName, "<key>y</key>")),
                StrTranInt.transform(getKeyNumber(imageName, "<key>width</key>")),
                StrTranInt.transform(getKeyNumber(imageName, "<key>height</key>")),
        };
    }
    
    
    private String getImgStr(String frameName){
        String str="";
        try {
            str=allStr;
            int imageNum=str.indexOf(frameName);
            str=str.substring(imageNum+frameName.length(), str.length());
            int dictNum=str.indexOf("</dict>");
            str=str.substring(0, dictNum);
        
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
