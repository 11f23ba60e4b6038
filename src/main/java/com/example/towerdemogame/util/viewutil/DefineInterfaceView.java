/*
 * Declares back(), which MyDefineView calls when its back-key fade-out finishes.
 */
package com.example.towerdemogame.util.viewutil;

/**
 * 自定义View时必须将该界面类继承
 * 返回接口
 * **/
public interface DefineInterfaceView {

    public abstract void back();
}
