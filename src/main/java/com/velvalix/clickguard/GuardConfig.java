package com.velvalix.clickguard;

/**
 * Class Name: GuardConfig
 * Description: 各事件处理器的安装/启用开关; globalEnabled 总开关(防重复点击除外)
 */
public class GuardConfig {
    public static boolean globalEnabled = true;

    public boolean clickInstalled;
    public boolean clickEnabled;
    public boolean preventClickInstalled;
    public boolean preventClickEnabled;
    public boolean inputInstalled;
    public boolean inputEnabled;
    public boolean gestureInstalled;
    public boolean gestureEnabled;
    public boolean focusInstalled;
    public boolean focusEnabled;
}
